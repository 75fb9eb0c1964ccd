/*
 * Supplies media lists and single items by calling the remote media and favorites APIs, reading
 * selected filters from the filter DAO and writing download records through the download DAO. Most
 * AsLiveData methods wrap a suspend call in a liveData builder with IVSDKErrorHandler as its
 * coroutine context, and their list variants emit an empty list rather than null when a response
 * carries no data. The featured, popular, recently added, recently viewed and viewing history
 * getters all go through fetchMedia, which picks the endpoint for an ApiSource and wraps the
 * response as an IVResult. Favorites take two steps: the favorites API returns ids, and then each
 * media item is looked up by its id. Recommended media builds on those favorites by asking for
 * items related to one favorite picked at random.
 */
package com.norsatra.sdk.media.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.media.api.MediaApi
import com.norsatra.sdk.media.api.MediaListResponse
import com.norsatra.sdk.media.api.RecentlyViewedRequest
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaViewingInfo
import com.norsatra.sdk.utils.getError
import com.norsatra.sdk.utils.toIVResult

internal open class MediaRepositoryImpl(
    private val mediaApi: MediaApi,
    private val favoriteApi: FavoriteApi,
    private val downloadDao: DownloadDao,
    private val filterDao: FilterDao
) : MediaRepository {
    override fun getFilteredMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            // joinToString uses its default ", " separator, so selected filters with ids 3 and 7
            // are sent as "3, 7".
            val filteredIds =
                filterDao.getSelectedFilters().map { it.id }.joinToString()
            // let runs on a null value too, so a missing body or a null media list is emitted as
            // an empty list instead of being skipped.
            mediaApi.getMedia(filteredIds).body()?.media.let {
                emit(it ?: listOf())
            }
        }

    override fun getCategoryFilteredMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
        // This matches getFilteredMediaAsLiveData except that only category-selected filters form
        // the id string.
        val filteredIds =
            filterDao.getCategorySelectedFilters().map { it.id }.joinToString()
        mediaApi.getMedia(filteredIds).body()?.media.let {
            emit(it ?: listOf())
        }
    }


    override fun getFeaturedMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getFeaturedMedia().data ?: listOf())
        }

    override fun getPopularMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getPopularMedia().data ?: listOf())
        }

    override fun getRecentlyAddedMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getRecentlyAddedMedia().data ?: listOf())
        }

    override fun getRecentlyViewedMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getRecentlyViewedMedia().data ?: listOf())
        }

    override fun getFavoriteMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getFavoriteMedia().data ?: listOf())
        }

    override fun getRecommendedMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getRecommendedMedia().data ?: listOf())
        }

    override fun getViewingHistoryMediaAsLiveData(): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getViewingHistoryMedia().data ?: listOf())
        }

    override fun getMediaByIdAsLiveData(id: Long): LiveData<Media> =
        liveData(context = IVSDKErrorHandler) {
            val mediaResponse = getMediaById(id = id)
            // When the lookup fails, nothing is emitted, so observers get no value at all rather
            // than an empty or placeholder item.
            if (mediaResponse.isSuccessful) {
                mediaResponse.data!!.let { emit(it) }
            }
        }

    override fun getRelatedMediaAsLiveData(id: Long): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            emit(getRelatedMedia(id = id).data ?: listOf())
        }

    override fun getMediaForIdsAsLiveData(ids: List<Long>): LiveData<List<Media>> =
        liveData(context = IVSDKErrorHandler) {
            // Each id is requested one after another before anything is emitted, so the first
            // value appears only after every lookup has finished.
            val mediaItems = getMediaForIds(mediaIds = ids)
            emit(mediaItems)
        }

    override fun getOfflineMediaAsLiveData(): LiveData<List<Media>> = liveData {
        emit(listOf())
    }

    override suspend fun getOfflineMedia(): List<Media> = emptyList()

    override suspend fun updateMedia(source: ApiSource, media: List<Media>) {
    }

    override suspend fun getMediaForIds(mediaIds: List<Long>): List<Media> {
        // Ids whose lookup yields no data are dropped and input order is kept. For example, ids
        // [4, 9, 12] where 9 fails give two items, for 4 and 12.
        val mediaItems = mediaIds.mapNotNull {
            getMediaById(id = it).data
        }

        return mediaItems
    }

    override suspend fun updateMediaIsFavorite(id: Long, isFavorite: Boolean) {
    }

    override suspend fun updateMediaDownload(id: Long, download: Download) {
        // The record is inserted into the local DAO and no API call is made.
        downloadDao.insert(download)
    }

    override suspend fun removeDownload(media: Media) {
    }

    override suspend fun removeMedia(media: Media) {
    }

    // refresh the featured, popular, recently added and recently viewed api sources
    override suspend fun refresh() {
        // Each fetch is awaited before the next one starts, and the returned results are
        // discarded. An exception thrown by one call stops the calls after it.
        fetchMedia(ApiSource.FEATURED)
        fetchMedia(ApiSource.POPULAR)
        fetchMedia(ApiSource.RECENTLY_ADDED)
        fetchMedia(ApiSource.RECENTLY_VIEWED)
    }

    override suspend fun getFeaturedMedia(): IVResult<List<Media>> =
        fetchMedia(ApiSource.FEATURED)

    override suspend fun getPopularMedia(): IVResult<List<Media>> =
        fetchMedia(ApiSource.POPULAR)

    override suspend fun getRecentlyAddedMedia(): IVResult<List<Media>> =
        fetchMedia(ApiSource.RECENTLY_ADDED)

    override suspend fun getRecentlyViewedMedia(): IVResult<List<Media>> =
        fetchMedia(ApiSource.RECENTLY_VIEWED)

    override suspend fun getViewingHistoryMedia(): IVResult<List<Media>> =
        fetchMedia(ApiSource.VIEWING_HISTORY)

    override suspend fun getFavoriteMedia(): IVResult<List<Media>> {
        val favoritesResponse = favoriteApi.getFavorites()
        // The API error is passed on through getError and no media lookups are made.
        if (!favoritesResponse.isSuccessful) {
            return createListResult(null, favoritesResponse.getError())
        }

        // A successful response with no body is treated as having no favorites. In that case the
        // result is a successful empty list, not an error.
        val mediaItemIds = favoritesResponse.body()?.getMediaIds() ?: listOf()
        val favoriteMediaItems = getMediaForIds(mediaItemIds)
        updateMedia(ApiSource.FAVORITES, favoriteMediaItems)

        return createListResult(favoriteMediaItems)
    }

    override suspend fun getRecommendedMedia(): IVResult<List<Media>> {
        // A failed favorites fetch is returned unchanged, so callers see the favorites error and
        // not a recommendations error.
        val getFavoritesResult = getFavoriteMedia()
        if (!getFavoritesResult.isSuccessful) {
            return getFavoritesResult
        }

        val favoriteMediaItems = getFavoritesResult.data ?: listOf()
        // An empty favorites list becomes a failed result, because there is no item to base
        // related media on.
        if (favoriteMediaItems.isEmpty()) {
            return createListResult(
                null,
                Error("No favorites exist. We cannot generate recommended media until a user has favored at least one media item.")
            )
        }

        // Which favorite is picked varies between calls, so repeated calls can return different
        // related lists. The lookup uses resourceId, not another id field.
        val randomFavorite = favoriteMediaItems.random()
        return getRelatedMedia(id = randomFavorite.resourceId)
    }

    override suspend fun getMediaById(id: Long): IVResult<Media> =
        generateMediaItemResponseResult(mediaApi.getMedia(id = id))

    override suspend fun getRelatedMedia(id: Long): IVResult<List<Media>> =
        generateMediaListResponseResult(mediaApi.getRelatedMediaItems(id))

    override suspend fun setRecentlyViewed(
        id: Long,
        itemType: String,
        viewingInfo: MediaViewingInfo
    ): IVResult<MediaListResponse> {
        // The viewing info goes into the request as its metadata field, and the API response is
        // converted directly with toIVResult.
        val recentlyViewedRequest = RecentlyViewedRequest(
            item_id = id,
            item_type = itemType,
            metadata = viewingInfo
        )
        return mediaApi.addRecentlyViewedMedia(recentlyViewedRequest)
            .toIVResult()
    }


    protected open suspend fun fetchMedia(source: ApiSource): IVResult<List<Media>> {
        // Only these five sources map to an endpoint. Any other ApiSource, such as FAVORITES,
        // gives null here.
        val mediaListResponse = when (source) {
            ApiSource.FEATURED -> mediaApi.getFeaturedMedia()
            ApiSource.POPULAR -> mediaApi.getPopularMedia()
            ApiSource.RECENTLY_ADDED -> mediaApi.getRecentlyAddedMedia()
            ApiSource.RECENTLY_VIEWED -> mediaApi.getRecentlyViewedMedia()
            ApiSource.VIEWING_HISTORY -> mediaApi.getViewingHistoryMedia()
            else -> null
        }


        // When no endpoint matched, createListResult is called with its defaults instead of
        // calling the API.
        return mediaListResponse?.let(::generateMediaListResponseResult) ?: createListResult()
    }

    /**
     * The filter id string and page size are passed as they are. As with the other filtered lists,
     * a missing body becomes an empty list.
     */
    override fun getPilatesFilteredMediaAsLiveData(filterId: String, perPage: Int): LiveData<List<Media>> = liveData(IVSDKErrorHandler) {
        mediaApi.getMediaForFilterInHome(filters = filterId, perPage = perPage).body()?.media.let {
            emit(it ?: listOf())
        }
    }

    /**
     * The body is the same as the Pilates variant; only the interface method differs.
     */
    override fun getAbsAndCoreWorkoutFilteredMediaAsLiveData(
        filterId: String,
        perPage: Int
    ): LiveData<List<Media>> = liveData(IVSDKErrorHandler) {
        mediaApi.getMediaForFilterInHome(filters = filterId, perPage = perPage).body()?.media.let {
            emit(it ?: listOf())
        }
    }

    /**
     * The body is the same as the Pilates variant; only the interface method differs.
     */
    override fun getThirtyMinWorkoutFilteredMediaAsLiveData(
        filterId: String,
        perPage: Int
    ): LiveData<List<Media>> = liveData(IVSDKErrorHandler) {
        mediaApi.getMediaForFilterInHome(filters = filterId, perPage = perPage).body()?.media.let {
            emit(it ?: listOf())
        }
    }

    /**
     * This suspend form of the home filter lookup returns the list directly instead of through
     * LiveData, with the same empty-list fallback.
     */
    override suspend fun getFilterData(filterId: String, perPage: Int): List<Media> =
        mediaApi.getMediaForFilterInHome(filters = filterId, perPage = perPage).body()?.media ?: listOf()
}
