/*
 * Shows one product's detail screen by reading the product id and title from the arguments,
 * observing the view model's state for that id and feeding the results into a list adapter. The
 * observer handles four statuses: loading, product received (title and share link), items ready
 * (fills the list) and download-status updates. Taps in the adapter call back into this fragment,
 * which either navigates or asks the view model to change favorite or offline state. The loading
 * flag is set when the view is created and cleared only when items arrive.
 */
package com.norsatra.product.view

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentProductDetailBinding
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.media.view.ResolutionSelectorDialogFragment
import com.norsatra.product.viewmodel.ProductDetailViewState
import com.norsatra.product.viewmodel.ProductViewModel
import com.norsatra.review.InAppReviewManager
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.utils.isNetworkAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductDetailFragment : BaseFragment() {

    companion object {
        const val ARG_PRODUCT_ID = "product_id"
        const val ARG_PRODUCT_TITLE = "product_title"

        /**
         * The keys and types (Long id, String title) must match the getLong and getString reads in
         * init.
         */
        fun createNavBundle(product: Product) = bundleOf(
            ARG_PRODUCT_ID to product.productId,
            ARG_PRODUCT_TITLE to product.title
        )
    }

    private val productDetailViewModel: ProductViewModel by viewModel()

    /**
     * Read from the arguments in init; product stays null until the PRODUCT_RECEIVED state
     * delivers it.
     */
    var productId: Long? = null
    var productTitle: String? = null
    var product: Product? = null

    lateinit var binding: FragmentProductDetailBinding

    private var ratingsEnable = false

    /**
     * The adapter is built with the fragment, before binding exists, but its four callbacks only
     * run after it is attached in onViewCreated.
     */
    val adapter = ProductDetailAdapter(
        { media, otherMedia ->
            onMediaItemSelected(media, otherMedia.toTypedArray())
        },
        { product: Product, offline: Boolean ->
            onOfflineSelected(product, offline)
        },
        { product ->
            onFavoriteSelected(product)
        },
        {
            showUnlockPremiumContentDialog()
        }
    )

    /**
     * Reads the "rating" flag from the app's private preference file, giving false when the key is
     * absent; requireActivity throws if the fragment is not attached.
     */
    private fun getRatingEnable(): Boolean? {
        val sharedPreferences = requireActivity().getSharedPreferences(
            requireActivity().getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )
        return sharedPreferences?.getBoolean("rating", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("ProductDetailFragment")
        binding = FragmentProductDetailBinding.inflate(inflater)
        // The base class's unlock-premium dismiss hook is set here so closing that dialog leads to
        // the subscriptions page.
        onUnlockPremiumContentDialogDismissListener = {
            navigateToSubScriptionsPage()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays on until setItems receives the list.
        binding.setIsLoading(true)
        getRatingEnable()?.let {
            adapter.setRatingsEnable(it)
        }

        binding.recyclerView.adapter = adapter
        init()
    }

    private fun init() {
        // Bundle.getLong returns 0 for a missing key, so productId is null only when there are no
        // arguments at all.
        productId = arguments?.getLong(ARG_PRODUCT_ID)
        productTitle = arguments?.getString(ARG_PRODUCT_TITLE)

        // Share stays hidden until setProductInfo knows the product's share URL.
        setUpContainerView(
            title = productTitle,
            showShare = false
        )

        productId?.let {
            // Observing with viewLifecycleOwner ties the observer to the view, so it is removed
            // when the view is destroyed and added again when a new view is created.
            productDetailViewModel.getState(it, viewLifecycleOwner).observe(viewLifecycleOwner) { state ->
                when (state.status) {
                    ProductDetailViewState.State.LOADING -> {
                        binding.setIsLoading(true)
                    }
                    ProductDetailViewState.State.PRODUCT_RECEIVED -> {
                        state.product?.let {
                            setProductInfo(it)
                            // setTitle runs after setProductInfo, which had reset the container
                            // with the argument title.
                            setTitle(it.title)
                        }
                    }
                    ProductDetailViewState.State.SHOW_ITEMS -> {
                        state.productDetailListItems?.let { list ->
                            setItems(list)
                        }
                    }
                    ProductDetailViewState.State.UPDATE_DOWNLOAD_STATUS -> {
                        state.downloadStatus?.let {
                            adapter.setDownloadStatus(it)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setProductInfo(product: Product) {
        this.product = product
        setUpContainerView(
            title = productTitle,
            showShare = true,
            shareActionLink = product.shareUrl
        )
    }

    private fun setItems(items: List<ProductDetailListItem>) {
        adapter.setItems(items)
        binding.setIsLoading(false)
    }

    private fun onMediaItemSelected(media: Media, otherMedia: Array<Media>) {
        // The index is the selected media's position in otherMedia, matched by resourceId; for ids
        // [5, 8, 9] and media 8 it is 1, and -1 if there is no match.
        findNavController().navigate(
            R.id.action_productDetailFragment_to_mediaDetailFragment,
            MediaDetailFragment.createNavBundle(
                media = media,
                otherMediaIds = otherMedia.map { it.resourceId }.toLongArray(),
                otherMediaTitle = productTitle,
                index = otherMedia.indexOfFirst {
                    it.resourceId == media.resourceId
                }
            )
        )
    }

    private fun onOfflineSelected(product: Product, offline: Boolean) {
        // Does nothing when the requested state already matches the product's state.
        if (product.isOffline == offline) return

        if (offline) {
            context?.let {
                // With no network, the offline mode is set back to false and the method stops; if
                // context is null, this check is skipped.
                if (!it.isNetworkAvailable()) {
                    showToast(getString(R.string.strYouAreNotConnectedToInternet))
                    productDetailViewModel.setProductOfflineMode(
                        product = product,
                        offline = false
                    )
                    return
                }
            }

            // The permission request is not awaited, so the resolution dialog is shown straight
            // after it.
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // Choosing a resolution starts the download, and the second callback turns offline
            // mode back off; with no fragmentManager the method returns without showing the
            // dialog.
            ResolutionSelectorDialogFragment(
                { streamResolution: StreamResolution ->
                    productDetailViewModel.downloadForOffline(
                        product = product,
                        resolution = streamResolution
                    )
                },
                {
                    productDetailViewModel.setProductOfflineMode(
                        product = product,
                        offline = false
                    )
                }
            ).show(fragmentManager ?: return, "")
        } else {
            // Offline mode is cleared only while the fragment has a context.
            context?.let {
                productDetailViewModel.setProductOfflineMode(
                    product = product,
                    offline = false
                )
            }
        }
    }

    private fun onFavoriteSelected(product: Product) {
        productDetailViewModel.setFavoriteSelected(product)
        context?.let {
            // Each favorite toggle counts as one user action for the in-app review prompt.
            InAppReviewManager.incrementUserActionCount(it)
        }
    }

    private fun navigateToSubScriptionsPage() {
        findNavController().navigate(
            R.id.action_productDetailFragment_to_MySubscriptionsFragment
        )
    }

}
