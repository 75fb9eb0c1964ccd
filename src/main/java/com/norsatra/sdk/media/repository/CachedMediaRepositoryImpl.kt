/*
 * Caches media from the network-backed repository in the local database and serves most reads from
 * there as LiveData. Network results fetched through the superclass are written into the database,
 * so observers of those queries receive the new rows without asking again. A download change is
 * written to the media row and then copied into every stored playlist and product that holds that
 * media. Several LiveData builders emit a database source first and rely on later inserts to push
 * fresh data into it.
 */
package com.norsatra.sdk.media.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.media.api.MediaApi
import com.norsatra.sdk.media.api.MediaListResponse
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaViewingInfo
import com.norsatra.sdk.playlist.PlaylistItems
import com.norsatra.sdk.playlist.dao.PlaylistDao
import com.norsatra.sdk.product.db.ProductDao
import com.norsatra.sdk.utils.isNetworkAvailable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mediaApi, favoriteApi, downloadDao and filterDao are shared with the superclass; playlistDao and
 * productDao are used only to keep the stored copies of media in playlists and products up to
 * date.
 */
internal class CachedMediaRepositoryImpl(
    private val mediaApi: MediaApi,
    private val mediaDao: MediaDao,
    private val favoriteApi: FavoriteApi,
    private val downloadDao: DownloadDao,
    private val playlistDao: PlaylistDao,
    private val productDao: ProductDao,
    private val filterDao: FilterDao
) : MediaRepositoryImpl(mediaApi, favoriteApi, downloadDao, filterDao) {

    /**
     * Each source is fetched in turn. A source whose fetch fails or returns no items keeps its
     * previously stored list.
     */
    override suspend fun refresh() {
        fetchMedia(ApiSource.FEATURED)
        fetchMedia(ApiSource.POPULAR)
        fetchMedia(ApiSource.RECENTLY_ADDED)
        fetchMedia(ApiSource.RECENTLY_VIEWED)
        fetchMedia(ApiSource.VIEWING_HISTORY)
    }

    override fun getFeaturedMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.allFeaturedMedia()

    override fun getPopularMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.allPopularMedia()

    override fun getRecentlyAddedMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.allRecentlyAddedMedia()

    override fun getRecentlyViewedMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.allRecentlyViewedMedia()

    override fun getFavoriteMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.allFavoriteMediaAsLiveData()

    override fun getRecommendedMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.allRecommendedMedia()

    override fun getViewingHistoryMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.allViewingHistoryMedia()

    /**
     * getMediaById reads the database first and falls back to the network. Only on success is the
     * related-media sync started. The database row is emitted in either case, so the relatedMedia
     * written later by the sync reaches the observer.
     */
    override fun getMediaByIdAsLiveData(id: Long) = liveData(IVSDKErrorHandler) {
        val result = getMediaById(id)
        if (result.isSuccessful) syncRelatedMedia(result.data!!)
        emitSource(mediaDao.findMediaById(id))
    }

    override fun getRelatedMediaAsLiveData(id: Long) = liveData(IVSDKErrorHandler) {
        val relatedMediaResult = mediaApi.getRelatedMediaItems(id)
        // On a failed response nothing is emitted, and the LiveData keeps no value.
        if (!relatedMediaResult.isSuccessful) return@liveData
        val relatedMedia = relatedMediaResult.body()?.media ?: emptyList<Media>()

        // The rows are inserted before the id query is built, so the emitted source already finds
        // them. A null body gives an empty id list.
        mediaDao.insertMedia(relatedMedia)
        emitSource(mediaDao.getMediaForIdsAsLiveData(relatedMedia.map { it.resourceId }))
    }

    /**
     * Online, the server's favourites are fetched first; super stores them through updateMedia.
     * The stored list is returned, so offline it serves the last fetched one.
     */
    override suspend fun getFavoriteMedia(): IVResult<List<Media>> {
        if (IVSDK.application.isNetworkAvailable()) {
            super.getFavoriteMedia()
        }
        return IVResult(mediaDao.allFavoriteMedia(), IVResultStatus.SUCCESSFUL, null)
    }

    /**
     * Fetches the related media of [media] in the background and stores
     * it together with the media in the database.
     */
    @OptIn(kotlinx.coroutines.ObsoleteCoroutinesApi::class)
    private fun syncRelatedMedia(media: Media) = GlobalScope.launch(IVSDKErrorHandler) {
        // A failed lookup yields an empty list, which replaces any related media stored before.
        val relatedItems = getRelatedMedia(media.resourceId).data ?: emptyList<Media>()
        media.relatedMedia = relatedItems
        mediaDao.update(media)
    }

    /**
     * A cached row is returned as it is and never refreshed here. Only on a miss is the network
     * asked, and a successful result is inserted so the next call finds it locally.
     */
    override suspend fun getMediaById(id: Long): IVResult<Media> =
        mediaDao.findMedia(id)?.let { media ->
            createResult(media)
        } ?: super.getMediaById(id).also { result ->
            result.data?.let { media ->
                mediaDao.insertMedia(media)
            }
        }

    /**
     * The superclass calls this hook to store a fetched list under its source.
     */
    override suspend fun updateMedia(source: ApiSource, media: List<Media>) {
        mediaDao.updateMedia(source, media)
    }

    override suspend fun updateMediaIsFavorite(id: Long, isFavorite: Boolean) {
        // setFavorite updates an existing row, so a missing media is fetched and inserted first.
        if (mediaDao.findMedia(id) == null) {
            getMediaById(id)
        }

        mediaDao.setFavorite(id, isFavorite)
    }

    override suspend fun fetchMedia(apiSource: ApiSource): IVResult<List<Media>> =
        super.fetchMedia(apiSource).also { result ->
            if (!result.isSuccessful) return@also

            val items = result.data ?: emptyList()
            // An empty successful result returns early, so it does not clear the list already
            // cached for that source.
            if (items.isEmpty()) return@also

            mediaDao.updateMedia(apiSource, items)
        }

    override suspend fun updateMediaDownload(id: Long, download: Download) {
        // update info
        super.updateMediaDownload(id, download)

        // update the state of the media
        val isDownloaded = download.state == DownloadStatus.DOWNLOADED
        // isDownloaded is true only for DOWNLOADED. Every other state is stored as not downloaded,
        // together with the download info.
        mediaDao.setMediaDownloaded(id, download, isDownloaded)

        // update the state of any playlists that may contain this download
        syncPlaylistDownloadedMedia(id)

        // update the state of any products that may contain this download
        syncProductDownloadedMedia(id)
    }

    /**
     * Each matching playlist is rebuilt from fresh database rows in its own order, and ids with no
     * row are dropped. Example: items 3, 7 and 9 with rows only for 3 and 9 become 3 and 9.
     */
    private suspend fun syncPlaylistDownloadedMedia(mediaId: Long) =
        playlistDao.all().filter { playlist ->
            playlist.mediaIds?.contains(mediaId) == true
        }.forEach { playlist ->
            val ids = playlist.items?.media?.map { it.resourceId } ?: emptyList()
            val dbMediaItems = mediaDao.getMediaForIds(ids)
            val playlistMedia = ids.mapNotNull { id -> dbMediaItems.find { it.resourceId == id } }
            playlist.items = PlaylistItems(playlistMedia)
            playlistDao.insert(playlist)
        }

    private suspend fun syncProductDownloadedMedia(mediaId: Long) {
        val media = mediaDao.findMedia(mediaId)
        productDao.allProducts().filter { product ->
            product.media?.map { it.resourceId }?.contains(mediaId) == true
        }.forEach { product ->
            val newMedia = product.media?.filter { it.resourceId != mediaId }?.toMutableList()
            if (media != null) newMedia?.add(media)
            product.media = newMedia
            productDao.insert(product)
        }
    }

    /**
     * The database source is emitted before the fetch. getMediaForIds then inserts what it
     * fetched, which updates the emitted source.
     */
    override fun getMediaForIdsAsLiveData(ids: List<Long>) = liveData(IVSDKErrorHandler) {
        emitSource(mediaDao.getMediaForIdsAsLiveData(ids))
        // fetches the media and stores it, which updates the emitted source
        getMediaForIds(ids)
    }

    /**
     * Removal goes through the same download path as any update, so the media row, playlists and
     * products are synced as well.
     */
    override suspend fun removeDownload(media: Media) =
        updateMediaDownload(media.resourceId, Download(id = media.resourceId))

    override suspend fun removeMedia(media: Media) {
        mediaDao.delete(media)
    }

    override fun getOfflineMediaAsLiveData(): LiveData<List<Media>> =
        mediaDao.getOfflineMediaAsLiveData()

    override suspend fun getOfflineMedia(): List<Media> = mediaDao.getOfflineMedia()

    override suspend fun getMediaForIds(mediaIds: List<Long>): List<Media> {
        val items = super.getMediaForIds(mediaIds)
        mediaDao.insertMedia(items)
        val media = mediaDao.getMediaForIds(mediaIds)
        // The result follows the order of mediaIds, and repeated ids repeat the media. first
        // throws if an id has no database row after the insert.
        return mediaIds.map { id -> media.first { it.resourceId == id } }
    }

    /**
     * Update the view information for the specified media.
     *
     * @param id The media identifier.
     * @param itemType The item type of the media.
     * @param viewingInfo Updated viewing information for the user's current, viewed content.
     */
    override suspend fun setRecentlyViewed(
        id: Long,
        itemType: String,
        viewingInfo: MediaViewingInfo
    ): IVResult<MediaListResponse> {
        // The viewing info is stored before the network call, so it is kept locally whatever the
        // result. It is written again only when the call succeeds.
        mediaDao.updateMediaViewingInfo(id, viewingInfo)
        return super.setRecentlyViewed(id, itemType, viewingInfo).also { result ->
            if (result.isSuccessful) mediaDao.updateMediaViewingInfo(id, viewingInfo)
        }
    }
}
