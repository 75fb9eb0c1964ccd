/*
 * Drives the product detail screen: it observes a product, derives whether it is offline, and
 * merges product, list items and group download status into one shared view state through
 * updateState. Each new product emission swaps the item and download-status sources being
 * observed. Other methods start or remove offline downloads, clear offline mode, toggle favorites
 * and check whether a media item belongs to an offline product.
 */
package com.norsatra.product.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.norsatra.base.BaseViewModel
import com.norsatra.product.view.ProductDetailListItem
import com.norsatra.product.view.ViewType
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.download.DownloadRepository
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.GroupDownloadStatus
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.download.toMediaResolution
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.product.repository.ProductRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ProductViewModel(
    val productRepository: ProductRepository,
    val downloadRepository: DownloadRepository,
    val favoritesRepository: FavoritesRepository,
    val mediaRepository: MediaRepository
) : BaseViewModel() {

    /**
     * One state object shared by every getState call; updateState mutates and re-posts it rather
     * than replacing it.
     */
    private val viewState: MutableLiveData<ProductDetailViewState> = MutableLiveData()

    /**
     * Emits LOADING, then follows the product; the returned LiveData starts forwarding viewState
     * only at emitSource, from which point the latest merged state and every later one arrive.
     */
    fun getState(productId: Long, lifecycleOwner: LifecycleOwner): LiveData<ProductDetailViewState> = liveData(coroutineContext) {

        updateState(
            ProductDetailViewState(
                status = ProductDetailViewState.State.LOADING
            )
        )

        val productLiveData = productRepository.getProductByIdAsLiveData(productId = productId)
        var itemsLiveData: LiveData<List<ProductDetailListItem>>? = null
        var downloadStatusLiveData: LiveData<GroupDownloadStatus>? = null

        productLiveData.observe(lifecycleOwner) { productResult ->
            productResult?.let { product ->

                // A product counts as offline only when every media item other than a document has
                // an available download
                val offline = (product.media?.filter { !it.isDocument }?.all {
                    // For example, two videos where one has state UNAVAILABLE give false; null
                    // media, or media that are all documents, give true through the elvis default
                    // or an empty filtered list.
                    it.download != null && it.download?.state != DownloadStatus.UNAVAILABLE
                } ?: true)

                product.isOffline = offline

                updateState(
                    ProductDetailViewState(
                        product = product,
                        status = ProductDetailViewState.State.PRODUCT_RECEIVED
                    )
                )

                // Detach the previous product's sources first, otherwise their observers, which
                // capture the old product, would keep pushing states alongside the new ones.
                itemsLiveData?.removeObservers(lifecycleOwner)
                downloadStatusLiveData?.removeObservers(lifecycleOwner)

                itemsLiveData = getProductDetailListItems(product)
                downloadStatusLiveData = getGroupDownloadStatus(product)

                itemsLiveData?.observe(lifecycleOwner) { items ->
                    updateState(
                        ProductDetailViewState(
                            product = product,
                            productDetailListItems = items,
                            status = ProductDetailViewState.State.SHOW_ITEMS
                        )
                    )
                }

                downloadStatusLiveData?.observe(lifecycleOwner) { downloadStatus ->
                    updateState(
                        ProductDetailViewState(
                            product = product,
                            downloadStatus = downloadStatus,
                            status = ProductDetailViewState.State.UPDATE_DOWNLOAD_STATUS
                        )
                    )
                }
            }
        }

        emitSource(viewState)
    }

    private fun updateState(newState: ProductDetailViewState) {
        // A field is overwritten only when the new state carries a non-null value, while status
        // always changes; with no current value the new state is used as is, so
        // UPDATE_DOWNLOAD_STATUS still keeps the items from SHOW_ITEMS.
        val state = viewState.value?.apply {
            newState.product?.let {
                product = it
            }
            newState.productDetailListItems?.let {
                productDetailListItems = it
            }
            newState.downloadStatus?.let {
                downloadStatus = it
            }
            status = newState.status
        } ?: newState
        // Every caller runs on the main thread; setting the value delivers each status in turn.
        viewState.value = state
    }

    private fun getGroupDownloadStatus(product: Product): LiveData<GroupDownloadStatus> {
        // Documents are left out, matching the offline rule; a product without media yields an
        // empty id list.
        val mediaIds = product.media?.filter { !it.isDocument }?.map { it.resourceId } ?: listOf()

        return downloadRepository.getDownloadStatusForGroup(mediaIds)
    }

    private fun getProductDetailListItems(product: Product): LiveData<List<ProductDetailListItem>> =
        liveData(coroutineContext) {
            // Reloads the product by id and takes its media order, documents included, rather than
            // the passed product's media; a missing result gives no ids.
            val mediaResourceIds = productRepository.getProductById(product.productId).data?.media?.map { it.resourceId } ?: listOf()
            val mediaLiveData = mediaRepository.getMediaForIdsAsLiveData(mediaResourceIds)
            val items = Transformations.map(mediaLiveData) { mediaList ->
                val mediaInIdOrder = mediaResourceIds.mapNotNull { id -> mediaList.firstOrNull { it.resourceId == id }}
                mediaInIdOrder.toProductDetailItems(product)
            }

            emitSource(items)
        }

    /**
     * Marks the product offline, then for each non-document media with an HLS URL starts a
     * download and logs an event and analytics bundle; media without a URL are skipped, and an
     * exception ends the loop and is only printed.
     */
    fun downloadForOffline(product: Product, resolution: StreamResolution) {

        try {
            setProductOfflineMode(product, true)

            val mediaList = product.media
            mediaList?.filter { !it.isDocument }?.forEach { media ->
                val url = media.hlsUrl

                if (url != null) {
                    downloadRepository.downloadMedia(
                        media = media,
                        url = url,
                        resolution = resolution
                    )

                    IVSDK.eventLogger.createDownloadStartedEvent(media, resolution.toMediaResolution(), product)

                    val bundle = Bundle().apply {
                        putString("resolution", resolution.value)
                        putLong("resource_id", media.resourceId)
                        product?.let { putLong("product_id", it.productId) }
                        putString("product_type", ItemType.PRODUCT.value)
                    }
                    IVSDK.analyticsLogger.trackFileDownloadStart(bundle)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun setProductOfflineMode(product: Product, offline: Boolean) {
        // Runs in GlobalScope with IVSDKErrorHandler, so the work is not tied to this view model;
        // the offline flag is stored before any deletion.
        GlobalScope.launch(IVSDKErrorHandler) {
            productRepository.setProductOfflineMode(product.productId, offline)

            if (!offline) {
                // Only when turning offline off: for every media, documents included,
                // removeDownload runs in a child coroutine while deleteDownload runs inline, so
                // the two can overlap.
                product.media?.forEach { media ->
                    launch {
                        mediaRepository.removeDownload(media)
                    }
                    downloadRepository.deleteDownload(media)
                }
            }
        }
    }

    /**
     * Launched in this view model's own coroutine scope, unlike the GlobalScope calls around it.
     */
    fun setAllProductsOfflineOff(): Job = launch {
        productRepository.setAllProductsOfflineOff()
    }

    /**
     * Returns the Job so a caller can wait for the favorite update.
     */
    fun setFavoriteSelected(product: Product): Job =
        GlobalScope.launch(IVSDKErrorHandler) {
            favoritesRepository.updateFavorite(product.productId, ItemType.PRODUCT)
        }

    suspend fun isMediaInOfflineProduct(media: Media): Boolean {
        // Every product reporting isOffline is checked.
        val offlineProducts = productRepository.getOfflineProducts().filter { it.isOffline }

        // Returns true at the first offline product whose media ids contain this media's
        // resourceId; products with null media are skipped.
        offlineProducts.forEach { offlineProduct ->
            offlineProduct.media?.let {
                if (it.map { media -> media.resourceId }.contains(media.resourceId)) return true
            }
        }

        return false
    }
}

/**
 * Builds one PRODUCT_DETAIL header with no media, then one PRODUCT_MEDIA_ITEM per media in list
 * order, so n media give n + 1 items and an empty list gives only the header.
 */
fun List<Media>.toProductDetailItems(product: Product): List<ProductDetailListItem> =
    arrayListOf<ProductDetailListItem>().also { list ->
        list.add(ProductDetailListItem(ViewType.PRODUCT_DETAIL, null, product))
        list.addAll(this.map { item -> ProductDetailListItem(ViewType.PRODUCT_MEDIA_ITEM, item, product) })
    }
