/*
 * Lets the user pick filters from a two-column grid and then opens a media list for the chosen
 * ones. Taps in FiltersAdapter go to FilterViewModel.filterSelected. Each new filterItems list is
 * pushed back to the adapter and sets the loading state, the show button and the click handlers.
 * Loading is raised when the view is inflated or filters are cleared, and it is lowered when the
 * next item list arrives. Navigation passes the joined names of the selected filters as the list
 * title.
 */
package com.norsatra.filter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentFilterBinding
import com.norsatra.filter.view.adapters.FiltersAdapter
import com.norsatra.filter.viewmodel.FilterViewModel
import com.norsatra.media.viewmodel.MediaListViewModel
import com.norsatra.sdk.IVSDK

import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterFragment : BaseFragment() {

    private val filterViewModel: FilterViewModel by viewModel()

    private lateinit var binding: FragmentFilterBinding

    /**
     * Built together with the fragment, and the lambda reads filterViewModel only when an item is
     * tapped, after the view exists.
     */
    private val adapter = FiltersAdapter(
        onFilterSelected = { item ->
            filterViewModel.filterSelected(item)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("FilterScreen")
        binding = FragmentFilterBinding.inflate(inflater)
        binding.isLoading = true
        return binding.root
    }

    private fun setUpRecyclerView() {
        val layoutManager = GridLayoutManager(activity, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // category headers span the full row, filter items take one column
                return when (adapter.getItemViewType(position)) {
                    0 -> 2
                    1 -> 1
                    else -> -1
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpContainerView(
            getString(R.string.title_filters),
            showBack = true,
            showSearch = false,
            showCategoryFilter = false
        )


        // Both listeners are reassigned on every emission, so each click uses the selection from
        // the latest list.
        filterViewModel.filterItems.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
            val itemsSelected = items.filter { it.filter.isSelected == true }

            binding.showButton = itemsSelected.isNotEmpty()

            binding.filterButton.setOnClickListener {
                // For selected filters named A and B, the title becomes "A/B".
                val filterName = itemsSelected.joinToString("/") { it.filter.name }
                navigateToMediaListFragment(filterName)
            }

            binding.clearButton.setOnClickListener {
                binding.isLoading = true
                filterViewModel.clearFilters()
            }

            binding.isLoading = false
        }
    }

    private fun navigateToMediaListFragment(filterName: String) {
        // viewType carries the FILTER ordinal as an Int, so the receiving screen maps it back by
        // ordinal.
        val bundle = bundleOf(
            "title" to filterName,
            "viewType" to MediaListViewModel.MediaView.FILTER.ordinal
        )

        findNavController().navigate(R.id.action_filterFragment_to_basicMediaListFragment,
            bundle)
    }
}
