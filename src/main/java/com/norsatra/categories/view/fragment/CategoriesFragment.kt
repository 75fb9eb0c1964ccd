/*
 * Shows a two-column grid of categories and lets the user walk down the category tree one level at
 * a time. The navigation arguments carry the displayed category's id, its title and a breadcrumb
 * of the names selected so far. An empty breadcrumb loads the top-level list; otherwise the
 * children of the given id are loaded. Tapping a category adds its name to the breadcrumb and
 * reloads that category through the view model. A category with children reopens this same screen
 * one level deeper, and a category without children opens the detail screen. When the device is
 * known to be offline, an offline placeholder is shown instead of any list.
 */
package com.norsatra.categories.view.fragment

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.categories.view.adapter.CategoriesAdapter
import com.norsatra.categories.viewmodel.CategoriesViewModel
import com.norsatra.databinding.FragmentCategoriesBinding
import com.norsatra.filter.viewmodel.FilterViewModel
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.category.Category
import com.norsatra.sdk.utils.isNetworkAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoriesFragment : BaseFragment() {

    companion object {
        const val EXTRA_DISPLAY_CATEGORY_ID = "category_id"
        const val EXTRA_DISPLAY_CATEGORY_TITLE = "category_title"
        const val EXTRA_BREADCRUMB_CATEGORIES = "categories_breadcrumb_names"
    }

    private val viewModel: CategoriesViewModel by viewModel()
    private val filterViewModel: FilterViewModel by viewModel()
    private val adapter = CategoriesAdapter { categorySelected(it) }

    lateinit var binding: FragmentCategoriesBinding
    private var displayCategoryId: Long? = null
    private var displayCategoryTitle: String? = null
    /**
     * Breadcrumb of category names leading to this screen. It is extended before each lookup in
     * categorySelected and shortened again if that lookup finds nothing.
     */
    private var parentCategoryNames: MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        IVSDK.analyticsLogger.trackScreenView("CategoriesScreen")
        binding = FragmentCategoriesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setIsLoading(true)

        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerView.adapter = adapter

        // If null, this is the first level categories fragment (displays all top level categories)
        parentCategoryNames = arguments?.getStringArray(EXTRA_BREADCRUMB_CATEGORIES)?.toMutableList()
            ?: mutableListOf()
        // Bundle.getLong returns 0 for a missing key, so this is null only when there are no
        // arguments at all. The 0 case is never used, because only the breadcrumb branch reads
        // this id.
        displayCategoryId = arguments?.getLong(EXTRA_DISPLAY_CATEGORY_ID)
        displayCategoryTitle = arguments?.getString(EXTRA_DISPLAY_CATEGORY_TITLE)
        val titleText = displayCategoryTitle ?: getString(R.string.app_name)
        // For child levels this is called a second time below with showBack set to true.
        setUpContainerView(
            title = titleText,
            showBack = false,
            showBottomNav = true
        )

        binding.filterButton.setOnClickListener {
            navigateToFilters()
        }

        // A null context does not count as offline, so loading still goes ahead in that case.
        if (context == null ||
            context!!.isNetworkAvailable()
        ) {
            // The level is chosen by whether the breadcrumb is empty, not by whether an id was
            // passed.
            if (parentCategoryNames.isNullOrEmpty()) {
                // Fetch the top level category list only (categories with no parent)
                displayTopLevelCategories()
            } else {
                displayCategoryId?.let { safeCategoryId ->
                    // Child level: show back navigation to the parent category
                    setUpContainerView(
                        title = titleText,
                        showBack = true
                    )
                    fetchChildCategories(safeCategoryId)
                }
            }
        } else {
            binding.setIsOffline(true)
            binding.offlineContainer.setOnClickListener {
                findNavController().navigate(R.id.libraryFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun categorySelected(category: Category) {
        binding.setIsLoading(true)

        launch() {
            // The name is added before the lookup so that the array passed on navigation already
            // ends with it; a null name is added as an empty string.
            parentCategoryNames.add(category.name ?: "")
            val updatedCategory = viewModel.getCategoryById(
                category.id,
                showOnlyNewContent = false
            )
            updatedCategory?.let {
                if (!updatedCategory.children.isNullOrEmpty()) {
                    // navigate to Categories Fragment with selected category as parent
                    navigateToChildCategory(parentCategoryNames.toTypedArray(), updatedCategory)
                } else {
                    navigateToCategoryDetails(updatedCategory)
                }
            }
            // On a failed lookup, the added name is removed and the spinner is stopped. For
            // example, a breadcrumb of Music that becomes Music, Jazz goes back to Music. On
            // success the spinner stays on while navigation replaces the screen.
            if (updatedCategory == null) {
                parentCategoryNames.removeAt(parentCategoryNames.lastIndex)
                binding.setIsLoading(false)
            }
        }
    }

    private fun displayTopLevelCategories() {
        // A null list is skipped, which leaves the loading state on.
        viewModel.getCategories().observe(viewLifecycleOwner) { categories ->
            categories?.let { displayChildrenCategories(categories) }
        }
    }

    private fun fetchChildCategories(categoryID: Long) {
        binding.setIsLoading(true)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.getChildCategories(categoryID).observe(viewLifecycleOwner) { categories ->
            displayChildrenCategories(categories)
        }
    }

    private fun displayChildrenCategories(categories: List<Category>) {
        binding.setIsLoading(false)

        adapter.setCategories(categories)
    }

    private fun navigateToChildCategory(
        parentCategories: Array<String>,
        displayCategory: Category
    ) {
        // The same destination opens as a new instance, with the extended breadcrumb and the
        // selected category as its id and title.
        findNavController().navigate(
            R.id.action_categoriesFragment_self,
            bundleOf(
                EXTRA_BREADCRUMB_CATEGORIES to parentCategories,
                EXTRA_DISPLAY_CATEGORY_ID to displayCategory.id,
                EXTRA_DISPLAY_CATEGORY_TITLE to displayCategory.name,
            )
        )
    }

    private fun navigateToCategoryDetails(category: Category) {
        try {
            filterViewModel.clearCategoryFilters()
            // Navigation runs 2000 ms later on the main thread, and the check below skips it if
            // the fragment has been detached or its view is gone in the meantime.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded || view == null) return@postDelayed
                var displayCategorylist = ""
                // The breadcrumb is read when the delayed block runs, not when it is posted. The
                // names are joined with " - ", so Music, Jazz becomes "Music - Jazz".
                for (item in parentCategoryNames) {
                    if (displayCategorylist.isNotEmpty())
                        displayCategorylist += " - "
                    displayCategorylist += item

                }
                findNavController().navigate(
                    R.id.action_categoriesFragment_to_categoryDetailFragment,
                    bundleOf(
                        EXTRA_DISPLAY_CATEGORY_ID to category.id,
                        "otherMediaTitle" to displayCategorylist
                    )
                )
            }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun navigateToFilters() {
        // Category filters are cleared only on the leaf path, not when the filter screen is opened
        // from here.
        findNavController().navigate(R.id.action_categoriesFragment_to_filterFragment)
    }
}
