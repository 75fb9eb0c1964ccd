/*
 * Stores media in one `media` table and keeps several ordered category lists (featured, popular,
 * recently added, recently viewed, favorites, recommended, viewing history) as separate tables
 * that hold a `resource_id` and a position index. `updateMedia` rebuilds one category's ordering
 * rows and then upserts the media rows, all in one transaction. The category reads join `media` to
 * that category's table and sort by the stored index, so lists come back in the order they were
 * saved. `insertMedia` carries the stored offline, download and related-media values into each
 * incoming row before writing. `setMediaDownloaded` keeps the earlier resolution and logs a
 * completion event when a download first reaches DOWNLOADED.
 */
package com.norsatra.sdk.media.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.toMediaResolution
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaViewingInfo

@Dao
interface MediaDao : BaseDao<Media> {

    /**
     * With REPLACE, a row whose key already exists is overwritten instead of making the insert
     * fail; the same holds for every category insert below.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePopularMedia(popularMedia: List<PopularMedia>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateFeaturedMedia(featuredMedia: List<FeaturedMedia>)

    /**
     * Clears only the ordering rows for the category; the media rows they pointed to stay in
     * `media`.
     */
    @Query("DELETE FROM featuredMedia")
    suspend fun deleteFeaturedMedia()

    @Query("DELETE FROM recentlyAddedMedia")
    suspend fun deleteRecentlyAddedMedia()

    @Query("DELETE FROM recentlyViewedMedia")
    suspend fun deleteRecentlyViewedMedia()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRecentlyViewedMedia(recentlyViewedMedia: List<RecentlyViewedMedia>)

    @Query("DELETE FROM popularMedia")
    suspend fun deletePopularMedia()

    @Query("DELETE FROM favoriteMedia")
    suspend fun deleteFavoriteMedia()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateFavoriteMedia(media: List<FavoriteMedia>)

    /**
     * This is an inner join, so a favorite whose `resource_id` has no row in `media` is left out
     * of the result.
     */
    @Query(
        "SELECT * FROM media " +
                "JOIN favoriteMedia ON media.`resource_id` = favoriteMedia.`resource_id` " +
                "ORDER BY favoriteMedia.`favorite_media_index` ASC"
    )
    suspend fun allFavoriteMedia(): List<Media>

    /**
     * Same query as `allFavoriteMedia`, but Room re-runs it and emits a new list whenever the
     * joined tables change.
     */
    @Query(
        "SELECT * FROM media " +
                "JOIN favoriteMedia ON media.`resource_id` = favoriteMedia.`resource_id` " +
                "ORDER BY favoriteMedia.`favorite_media_index` ASC"
    )
    fun allFavoriteMediaAsLiveData(): LiveData<List<Media>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRecommendedMedia(media: List<RecommendedMedia>)

    @Query(
        "SELECT * FROM media " +
                "JOIN featuredMedia ON media.`resource_id` = featuredMedia.`resource_id` " +
                "ORDER BY featuredMedia.`featured_media_index` ASC"
    )
    fun allFeaturedMedia(): LiveData<List<Media>>

    @Query(
        "SELECT * FROM media " +
                "JOIN recommendedMedia ON media.`resource_id` = recommendedMedia.`resource_id` " +
                "ORDER BY recommendedMedia.`recommended_media_index` ASC"
    )
    fun allRecommendedMedia(): LiveData<List<Media>>

    @Query(
        "SELECT * FROM media " +
                "JOIN recentlyAddedMedia ON media.`resource_id` = recentlyAddedMedia.`resource_id` " +
                "ORDER BY recentlyAddedMedia.`recently_added_media_index` ASC"
    )
    fun allRecentlyAddedMedia(): LiveData<List<Media>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRecentlyAddedMedia(recentlyAddedMedia: List<RecentlyAddedMedia>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateViewingHistoryMedia(viewingHistoryMedia: List<ViewingHistoryMedia>)

    @Query("DELETE FROM viewingHistoryMedia")
    suspend fun deleteViewingHistoryMedia()

    @Query(
        "SELECT * FROM media " +
                "JOIN viewingHistoryMedia ON media.`resource_id` = viewingHistoryMedia.`resource_id` " +
                "ORDER BY viewingHistoryMedia.`viewing_history_media_index` ASC"
    )
    fun allViewingHistoryMedia(): LiveData<List<Media>>

    @Query("DELETE FROM recommendedMedia")
    suspend fun deleteRecommendedMedia()

    /**
     * With an empty id list, `IN ()` matches nothing and the result is empty.
     */
    @Query("SELECT * FROM media WHERE media.`resource_id` IN (:resourceIds)")
    suspend fun getMediaForIds(resourceIds: List<Long>): List<Media>

    /**
     * With an empty id list, `NOT IN ()` excludes nothing, so every media row is returned.
     */
    @Query("SELECT * FROM media WHERE media.`resource_id` NOT IN (:resourceIds)")
    suspend fun getOtherMedia(resourceIds: List<Long>): List<Media>?

    @Transaction
    suspend fun updateMedia(apiSource: ApiSource, newMedia: List<Media>) {
        // Sources without a branch here fall to `else`: no ordering rows change, and only the
        // media rows are upserted.
        when (apiSource) {
            ApiSource.FEATURED -> {
                // Deleting first stops items that have dropped out of the new list from keeping
                // their old positions. For example, [A, B, C] becomes FeaturedMedia(A, 0), (B, 1),
                // (C, 2).
                deleteFeaturedMedia()
                updateFeaturedMedia(newMedia.mapIndexed { index, it ->
                    FeaturedMedia(
                        it.resourceId,
                        index
                    )
                })
            }
            ApiSource.POPULAR -> {
                deletePopularMedia()
                updatePopularMedia(newMedia.mapIndexed { index, it ->
                    PopularMedia(
                        it.resourceId,
                        index
                    )
                })
            }
            ApiSource.RECENTLY_ADDED -> {
                deleteRecentlyAddedMedia()
                updateRecentlyAddedMedia(newMedia.mapIndexed { index, it ->
                    RecentlyAddedMedia(
                        it.resourceId,
                        index
                    )
                })
            }
            ApiSource.RECENTLY_VIEWED -> {
                deleteRecentlyViewedMedia()
                updateRecentlyViewedMedia(newMedia.mapIndexed { index, it ->
                    RecentlyViewedMedia(
                        it.resourceId,
                        index
                    )
                })
            }
            ApiSource.FAVORITES -> {
                deleteFavoriteMedia()
                updateFavoriteMedia(newMedia.mapIndexed { index, it ->
                    FavoriteMedia(
                        it.resourceId,
                        index
                    )
                })
            }
            ApiSource.RECOMMENDED -> {
                deleteRecommendedMedia()
                updateRecommendedMedia(newMedia.mapIndexed { index, it ->
                    RecommendedMedia(
                        it.resourceId,
                        index
                    )
                })
            }
            ApiSource.VIEWING_HISTORY -> {
                deleteViewingHistoryMedia()
                updateViewingHistoryMedia(newMedia.mapIndexed { index, it ->
                    ViewingHistoryMedia(
                        it.resourceId,
                        index
                    )
                })
            }
            else -> {
            }
        }

        // Runs for every source, including `else`, and inside the same transaction as the ordering
        // rewrite.
        insertMedia(newMedia)
    }

    @Query("SELECT * FROM media")
    suspend fun allMedia(): List<Media>

    /**
     * The category table is listed first here, but the rows are still ordered by the stored index,
     * as in the other category queries.
     */
    @Query("SELECT * FROM popularMedia JOIN media ON popularMedia.`resource_id` = media.`resource_id` ORDER BY popularMedia.`popular_media_index` ASC")
    fun allPopularMedia(): LiveData<List<Media>>

    @Query("SELECT * FROM recentlyViewedMedia JOIN media ON recentlyViewedMedia.`resource_id` = media.`resource_id` ORDER BY recentlyViewedMedia.`recently_viewed_media_index` ASC")
    fun allRecentlyViewedMedia(): LiveData<List<Media>>

    @Query("SELECT * FROM media")
    fun allMediaAsLiveData(): LiveData<List<Media>>

    /**
     * Offline items are ordered by their own `offline_index` column rather than by a category
     * table.
     */
    @Query("SELECT * FROM media WHERE media.`is_offline` = 1 ORDER BY media.`offline_index` ASC")
    suspend fun getOfflineMedia(): List<Media>

    @Query("SELECT * FROM media WHERE media.`is_offline` = 1 ORDER BY media.`offline_index` ASC")
    fun getOfflineMediaAsLiveData(): LiveData<List<Media>>

    /**
     * Changes only the `favorite` column. If no row has this id, nothing is updated.
     */
    @Query("UPDATE media SET `favorite` = :favorite WHERE media.`resource_id` = :id")
    suspend fun setFavorite(id: Long, favorite: Boolean)

    @Query("UPDATE media SET `viewing_info` = :viewingInfo WHERE media.`resource_id` = :id")
    suspend fun updateMediaViewingInfo(id: Long, viewingInfo: MediaViewingInfo)

    /**
     * A null id compares as `= NULL`, which matches no row, so the result is null.
     */
    @Query("SELECT * FROM media WHERE media.`resource_id` = :id")
    suspend fun findMedia(id: Long?): Media?

    @Query("SELECT * FROM media WHERE media.`resource_id` = :id")
    fun findMediaById(id: Long?): LiveData<Media>

    /**
     * Each item goes through the merging single-item insert below, so the stored values are kept
     * for every row in the list.
     */
    @Transaction
    suspend fun insertMedia(media: List<Media>) = media.forEach { insertMedia(it) }

    @Transaction
    suspend fun insertMedia(media: Media) {
        // Keep locally stored offline, download and related-media data
        val mediaInDb = findMedia(media.resourceId)
        // The stored value wins whenever it is non-null, even over a non-null incoming value. For
        // example, stored isOffline=true and incoming false gives true. A null stored value leaves
        // the incoming one as it is.
        if (mediaInDb != null) {
            mediaInDb.isOffline?.let { media.isOffline = it }
            mediaInDb.download?.let { media.download = it }
            mediaInDb.relatedMedia?.let { media.relatedMedia = it }
        }
        insert(media)
    }

    /**
     * Writes only the download and offline columns, so the rest of the row keeps its values.
     */
    @Query("UPDATE media SET `download` = :download, `is_offline` = :isOffline WHERE media.`resource_id` = :id")
    suspend fun updateMediaDownload(id: Long, download: Download?, isOffline: Boolean)

    @Transaction
    suspend fun setMediaDownloaded(id: Long, download: Download?, isOffline: Boolean) {
        // The row is read before the update so the old download state can be compared with the new
        // one.
        val mediaInDb = findMedia(id)
        // The stored resolution is preferred over the incoming one. For example, stored X and
        // incoming Y gives X; the incoming value is used only when nothing is stored.
        val resolution = mediaInDb?.download?.resolution ?: download?.resolution
        download?.resolution = resolution
        // Log a completion event only when the download has just finished
        if (mediaInDb != null)
            // Fires only on the change into DOWNLOADED. If the stored state is already DOWNLOADED,
            // or no row exists, no event is logged.
            if (mediaInDb.download?.state != DownloadStatus.DOWNLOADED && download?.state == DownloadStatus.DOWNLOADED) {
                // No event is logged when the resolution is null or `toMediaResolution` returns
                // null. The event receives the row as it was before this update.
                resolution?.toMediaResolution()?.let { IVSDK.eventLogger.createDownloadCompleteEvent(mediaInDb, it) }
            }
        // Runs whether or not an event was logged.
        updateMediaDownload(id, download, isOffline)
    }

    @Query("SELECT * FROM media WHERE media.`resource_id` IN (:resourceIds)")
    fun getMediaForIdsAsLiveData(resourceIds: List<Long>): LiveData<List<Media>>
}
