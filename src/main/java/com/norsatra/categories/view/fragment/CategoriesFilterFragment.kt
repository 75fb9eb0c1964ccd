/*
 * Shows category filters in a two-column grid and lets the user toggle them through
 * FilterViewModel. The view starts in a loading state, and onViewCreated then builds the grid and
 * observes filterItems. Each emission refills the adapter, works out which filters are selected,
 * rebinds both buttons and ends loading. Tapping an item calls setCategoryFilterSelected, the
 * clear button calls clearCategoryFilters, and the apply button pops back to
 * categoryDetailFragment.
 */
package com.norsatra.categories.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.categories.view.adapter.CategoryFiltersAdapter
import com.norsatra.databinding.FragmentFilterBinding
import com.norsatra.filter.viewmodel.FilterViewModel
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoriesFilterFragment : BaseFragment() {

    private val filterViewModel by viewModel<FilterViewModel>()
    private lateinit var binding: FragmentFilterBinding
    /**
     * The click lambda reads filterViewModel only when an item is tapped, so the lazy view model
     * is not resolved while the fragment is constructed.
     */
    private val adapter = CategoryFiltersAdapter(true) {
        filterViewModel.setCategoryFilterSelected(it)
    }
    private var otherMediaTitle: String? = null
    private var categoryId: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.run {
            analyticsLogger.trackScreenView("CategoryFilterScreen")
        }
        binding = FragmentFilterBinding.inflate(inflater)
        // Stays true until the first filterItems emission sets it false in the observer.
        binding.isLoading = true
        return binding.root
    }

    private fun setUpRecyclerView() {
        val layoutManager = GridLayoutManager(activity, 2)
        // Header rows (view type 0) span the full width, filter items (view type 1) take one column
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when (adapter.getItemViewType(position)) {
                    0 -> {
                        return 2
                    }
                    1 -> {
                        return 1
                    }
                }
                return -1
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        otherMediaTitle = arguments?.getString("otherMediaTitle")
        // getLong yields 0 when arguments exist but lack the key, so categoryId is null only when
        // there are no arguments.
        categoryId = arguments?.getLong("category_id")
        setUpRecyclerView()
        setUpContainerView(getString(R.string.title_filters))
        filterViewModel.filterItems.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
            val filtersToApply = items.filter { it.filter.isCategoryFilterSelected }
            binding.showButton = filtersToApply.isNotEmpty()
            // Listeners are rebound on every emission so they capture the latest filtersToApply.
            binding.filterButton.setOnClickListener {
                // Selected filters named Drama and Comedy give "Drama/Comedy".
                navigateToMediaListFragment(filtersToApply.map { it.filter.name }
                    .joinToString("/"))
            }
            binding.clearButton.setOnClickListener {
                // Loading stays on until the view model emits the cleared list and the observer
                // resets it.
                binding.isLoading = true
                filterViewModel.clearCategoryFilters()
            }
            binding.isLoading = false
        }
    }

    private fun navigateToMediaListFragment(value: String) {
        // Passing false keeps categoryDetailFragment on the stack, so it becomes the visible
        // destination.
        findNavController().popBackStack(R.id.categoryDetailFragment, false)
    }
}
