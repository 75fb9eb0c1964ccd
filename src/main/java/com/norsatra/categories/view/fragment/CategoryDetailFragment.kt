package com.norsatra.categories.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.categories.view.adapter.CaterizableAdapter
import com.norsatra.categories.view.adapter.CaterizableType
import com.norsatra.categories.viewmodel.CategoriesViewModel
import com.norsatra.databinding.FragmentCategoryDetailBinding
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen that lists the items of a single category in a RecyclerView, reloading them on every
 * resume and routing item taps to the product or media detail screens.
 */
class CategoryDetailFragment : BaseFragment() {

    companion object {
        /**
         * Argument key holding the category id; it is read in fetchCategory and passed on
         * unchanged to the category filter screen.
         */
        const val ARG_CATEGORY_ID = "category_id"
    }

    lateinit var binding: FragmentCategoryDetailBinding

    private var categoryId: Long? = null

    private var otherMediaTitle: String? = null

    private var categoryMediaIds: LongArray = longArrayOf()

    private val viewModel: CategoriesViewModel by viewModel()

    /**
     * Taps are dispatched by item type; a PRODUCT or MEDIA tap with a null payload, or any other
     * type, does nothing.
     */
    private val onItemClick: (CaterizableType, Media?, Product?) -> Unit = { type, media, product ->
        when (type) {
            CaterizableType.PRODUCT -> {
                product?.let { navigateToProductDetailFragment(it) }
            }
            CaterizableType.MEDIA -> {
                media?.let { navigateToMediaDetailFragment(it) }
            }
            else -> Unit
        }
    }

    /**
     * The clicked item is ignored; the dialog's dismissal is handled by the listener set in
     * onCreateView.
     */
    private val onUnlockContentClick: (Any) -> Unit = { showUnlockPremiumContentDialog() }

    /**
     * Created with the fragment rather than the view, so the same adapter and its rows are
     * reattached when the view is recreated.
     */
    private var adapter = CaterizableAdapter(onItemClick, onUnlockContentClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        IVSDK.analyticsLogger.trackScreenView("CategoriesDetailScreen")
        binding = FragmentCategoryDetailBinding.inflate(inflater)

        // Reassigned each time the view is created, so dismissing the premium dialog always opens
        // the subscriptions screen.
        onUnlockPremiumContentDialogDismissListener = {
            navigateToSubScriptionsPage()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is initialised in onCreateView, which runs before this callback.
        binding.recyclerView.adapter = adapter
        otherMediaTitle = arguments?.getString("otherMediaTitle")
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once at creation reloads the list whenever the user returns
        // from a detail or filter screen.
        fetchCategory()
    }

    /**
     * Runs as a coroutine; the loading flag is set at the start and cleared at the end, even when
     * no id or category is found.
     */
    private fun fetchCategory(): Job = launch {
        binding.isLoading = true
        val sharedPref = context?.getSharedPreferences(
            context?.getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )
        // Stays null only when the fragment has no context; a missing "rating" key yields false.
        val onlySuccessfulMedia = sharedPref?.getBoolean("rating", false)

        // When arguments exist but lack the key, getLong returns 0, so categoryId is null only
        // when there are no arguments at all.
        categoryId = arguments?.getLong(ARG_CATEGORY_ID)

        categoryId?.let { categoryId ->
            val category = viewModel.getCategoryById(categoryId, true)

            category?.let {
                setUpContainerView(
                    it.name,
                    showCategoryFilter = true,
                    onCategoryFilterClicked = { onCategoryFilterClicked() }
                )

                adapter.setRatingsEnabled(onlySuccessfulMedia!!)

                // An empty list shows the no-data text and hides the RecyclerView; the adapter
                // still receives the empty list so earlier rows are cleared.
                if (it.categorized?.items.orEmpty().isEmpty()) {

                    binding.tvNoDataFound.isVisible = true
                    binding.recyclerView.isVisible = false
                    adapter.setCaterizables(it.categorized?.items.orEmpty())
                    categoryMediaIds = it.mediaItems.map { media -> media.resourceId }.toLongArray()
                    binding.isLoading = false
                } else {

                    binding.tvNoDataFound.isVisible = false
                    binding.recyclerView.isVisible = true
                    adapter.setCaterizables(it.categorized?.items.orEmpty())
                    categoryMediaIds = it.mediaItems.map { media -> media.resourceId }.toLongArray()
                    binding.isLoading = false
                }
            }
        }
        // Covers the paths where the id or the category is null and neither branch above runs.
        binding.isLoading = false
    }

    private fun navigateToProductDetailFragment(product: Product) {
        findNavController().navigate(
            R.id.action_categoryDetailFragment_to_productDetailFragment, ProductDetailFragment.createNavBundle(
                product
            )
        )
    }

    private fun navigateToMediaDetailFragment(media: Media) {
        findNavController().navigate(
            R.id.action_categoryDetailFragment_to_mediaDetailFragment, MediaDetailFragment.createNavBundle(
                media
            )
        )
    }

    /**
     * categoryId may still be null if this runs before the first fetch has finished.
     */
    fun onCategoryFilterClicked() {
        findNavController().navigate(
            R.id.action_categoryDetailFragment_to_categoryfilterFragment, bundleOf(
                ARG_CATEGORY_ID to categoryId,
                "otherMediaTitle" to otherMediaTitle
            )
        )
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Navigates without arguments; it is triggered only by the dialog dismissal listener.
     */
    private fun navigateToSubScriptionsPage() {
        findNavController().navigate(
            R.id.action_categoryDetailFragment_to_MySubscriptionsFragment
        )
    }

}
