/*
 * Keeps a local favorites table in step with the media and product repositories and with the
 * remote favorites API. At construction it observes both repositories' favorite lists for good and
 * copies their entries into the DAO, whose list getFavoritesAsLiveData exposes. getFavorites pulls
 * the server list and marks each returned media or product as favorite in its own repository.
 * updateFavorite flips one item's local flag first, then launches a background add or delete
 * request whose success is logged to analytics and the event logger.
 */
package com.norsatra.sdk.favorites.repository

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.favorites.api.FavoriteRequest
import com.norsatra.sdk.favorites.db.FavoriteDao
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.product.repository.ProductRepository
import com.norsatra.sdk.utils.getError
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FavoritesRepositoryImpl(
    private val favoriteApi: FavoriteApi,
    private val mediaRepository: MediaRepository,
    private val productRepository: ProductRepository,
    private val favoriteDao: FavoriteDao
) : FavoritesRepository {
    init {
        // These observers are never removed, so they stay active for as long as the source
        // LiveData keeps emitting. A null emission is skipped by the safe calls, and any other
        // emission maps the whole list and passes it to insertIfDoesntExist.
        mediaRepository.getFavoriteMediaAsLiveData().observeForever { favoriteMedia ->
            favoriteMedia?.map { media ->
                Favorite.fromMedia(media)
            }?.let {
                // The insert is a suspend call, so it cannot run inside the observer callback and
                // is launched on its own coroutine, with failures going to IVSDKErrorHandler.
                GlobalScope.launch(IVSDKErrorHandler) {
                    favoriteDao.insertIfDoesntExist(it)
                }
            }
        }

        productRepository.getFavoriteProductsAsLiveData().observeForever { favoriteProducts ->
            favoriteProducts?.map {
                Favorite.fromProduct(it)
            }?.let {
                GlobalScope.launch(IVSDKErrorHandler) {
                    favoriteDao.insertIfDoesntExist(it)
                }
            }
        }
    }

    override suspend fun refresh() {

    }

    override fun getFavoritesAsLiveData(): LiveData<List<Favorite>> {
        return favoriteDao.allFavorites()
    }

    /**
     * Returns the full server list, then its media subset, then its product subset.
     */
    private suspend fun syncFavoritesFromApi(): Triple<List<Favorite>?, List<Favorite>?, List<Favorite>?> {
        var favoriteMedia: List<Favorite>? = null
        var favoriteProducts: List<Favorite>? = null

        val favorites = CoroutineScope(Dispatchers.IO).async {
            // A missing body or item list becomes an empty list, so the first element of the
            // returned Triple is never null.
            favoriteApi.getFavorites().body()?.items.orEmpty()
        }

        favorites.await()

        val updateSavedMedia = CoroutineScope(Dispatchers.IO).async {
            // Items are split by comparing itemType with each enum's value string, so a server
            // item of any other type lands in neither subset.
            favoriteMedia = favorites.getCompleted().filter { it.itemType == ItemType.MEDIA.value }
            favoriteProducts = favorites.getCompleted().filter { it.itemType == ItemType.PRODUCT.value }

            // With no favorite media from the server, the FAVORITES source is set to an empty
            // list; otherwise each returned id is flagged favorite one at a time. Products follow
            // the same rule below. Example: media ids 101 and 102 with no products flags both
            // media and empties the product FAVORITES list.
            if (favoriteMedia.isNullOrEmpty()) {
                mediaRepository.updateMedia(ApiSource.FAVORITES, listOf())
            } else {
                favoriteMedia?.forEach {
                    mediaRepository.updateMediaIsFavorite(
                        it.resourceId,
                        true
                    )
                }
            }

            if (favoriteProducts.isNullOrEmpty()) {
                productRepository.updateProducts(ApiSource.FAVORITES, listOf())
            } else {
                favoriteProducts?.forEach {
                    productRepository.updateProductIsFavorite(
                        it.productId,
                        true
                    )
                }
            }
        }

        updateSavedMedia.await()

        // getCompleted does not suspend here because both Deferreds were awaited above.
        return Triple(favorites.getCompleted(), favoriteMedia, favoriteProducts)
    }

    override suspend fun getFavorites(): List<Favorite> {
        val favorites = CoroutineScope(Dispatchers.IO).async {
            syncFavoritesFromApi()
        }

        favorites.await()
        // first comes from orEmpty, so it is non-null and the !! does not throw.
        return favorites.getCompleted().first!!
    }

    override suspend fun updateFavorite(id: Long, type: ItemType) {
        when (type) {
            ItemType.MEDIA -> {
                // A missing item or missing data counts as not favorite, so toggling an unknown id
                // marks it favorite and sends an add request.
                val itemIsFavorite = mediaRepository.getMediaById(id).data?.favorite == true

                mediaRepository.updateMediaIsFavorite(id, !itemIsFavorite)

                // The local flag is written first; the server request runs in its own coroutine,
                // so updateFavorite returns without waiting for it.
                serverSyncFavorite(id = id, type = type, shouldFavorite = !itemIsFavorite)
            }
            ItemType.PRODUCT -> {
                val itemIsFavorite = productRepository.getProductById(id).data?.favorite == true

                updateFavoriteItemRecord(id, type, !itemIsFavorite)

                serverSyncFavorite(id = id, type = type, shouldFavorite = !itemIsFavorite)
            }
            else -> {}
        }
    }

    /**
     * The returned Job lets a caller wait for the request, though updateFavorite does not use it.
     */
    private fun serverSyncFavorite(id: Long, type: ItemType, shouldFavorite: Boolean): Job =
        GlobalScope.launch(IVSDKErrorHandler) {
            if (shouldFavorite) addFavorite(id = id, type = type) else deleteFavorite(
                id = id,
                type = type
            )
        }

    internal suspend fun addFavorite(id: Long, type: ItemType): IVResult<FavoriteResult> {
        val response = favoriteApi.addFavorite(
            request = FavoriteRequest(
                itemId = id,
                itemType = type.value.toLowerCase()
            )
        )
        // Only a successful response is logged. The result holds SUCCESSFUL or ERROR, the body's
        // message when there is one, and response.getError().
        if (response.isSuccessful) logFavoriteEvent(
            isFavorite = true,
            id = id,
            itemType = type
        )
        return IVResult(
            FavoriteResult(false, message = response.body()?.message),
            if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            response.getError()
        )
    }

    internal suspend fun deleteFavorite(id: Long, type: ItemType): IVResult<FavoriteResult> {
        val response = favoriteApi.deleteFavorite(
            request = FavoriteRequest(
                itemId = id,
                itemType = type.value.toLowerCase(Locale.getDefault())
            )
        )
        if (response.isSuccessful) logFavoriteEvent(
            isFavorite = false,
            id = id,
            itemType = type
        )
        return IVResult(
            FavoriteResult(false, message = response.body()?.message),
            if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            response.getError()
        )
    }

    /**
     * Only adds reach analyticsLogger, as a Bundle with ItemType plus resource_id or product_id
     * chosen by type; both adds and removals go to createFavoritedEvent.
     */
    private fun logFavoriteEvent(isFavorite: Boolean, id: Long, itemType: ItemType) {
        if (isFavorite) {
            val bundle = Bundle()
            bundle.putString("ItemType", itemType.value)

            when (itemType) {
                ItemType.MEDIA -> {
                    bundle.putLong("resource_id", id)
                }
                ItemType.PRODUCT -> {
                    bundle.putLong("product_id", id)
                }
                else -> {}
            }

            IVSDK.analyticsLogger.trackFavourite(bundle)
        }
        IVSDK.eventLogger.createFavoritedEvent(isFavorite, id, itemType)
    }

    /**
     * Sends the flag to whichever repository owns the type; any other type does nothing.
     */
    private suspend fun updateFavoriteItemRecord(id: Long, type: ItemType, isFavorite: Boolean) {
        when (type) {
            ItemType.MEDIA -> mediaRepository.updateMediaIsFavorite(id, isFavorite)
            ItemType.PRODUCT -> productRepository.updateProductIsFavorite(
                id,
                isFavorite
            )
            else -> { }
        }
    }

}
