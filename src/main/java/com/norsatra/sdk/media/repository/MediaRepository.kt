/*
 * Declares the contract for reading and changing media: functions ending in AsLiveData return
 * observable lists or items, while suspend functions return a single IVResult, a plain list, or
 * nothing for writes. Two default helpers, generateMediaListResponseResult and
 * generateMediaItemResponseResult, turn a Retrofit Response into an IVResult. They pass the
 * extracted body or error to createListResult or createResult, which set the status. None of the
 * default methods keep any state, so implementers can call them in any order after a network
 * request.
 */
package com.norsatra.sdk.media.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.media.api.MediaListResponse
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaViewingInfo
import com.norsatra.sdk.utils.getError
import retrofit2.Response

interface MediaRepository {
    fun getFilteredMediaAsLiveData(): LiveData<List<Media>>
    /**
     * Unlike the parameterless filtered queries, the abs-and-core, pilates and thirty-minute
     * variants take a filterId and a perPage count, the same pair that getFilterData accepts.
     */
    fun getAbsAndCoreWorkoutFilteredMediaAsLiveData(
        filterId: String, perPage: Int
    ): LiveData<List<Media>>

    fun getPilatesFilteredMediaAsLiveData(
        filterId: String, perPage: Int
    ): LiveData<List<Media>>

    fun getCategoryFilteredMediaAsLiveData(): LiveData<List<Media>>
    fun getThirtyMinWorkoutFilteredMediaAsLiveData(
        filterId: String, perPage: Int
    ): LiveData<List<Media>>

    fun getRecentlyAddedMediaAsLiveData(): LiveData<List<Media>>
    suspend fun getRecentlyAddedMedia(): IVResult<List<Media>>
    fun getRecentlyViewedMediaAsLiveData(): LiveData<List<Media>>
    suspend fun getRecentlyViewedMedia(): IVResult<List<Media>>
    fun getViewingHistoryMediaAsLiveData(): LiveData<List<Media>>
    suspend fun getViewingHistoryMedia(): IVResult<List<Media>>
    /**
     * Returns the whole MediaListResponse wrapper rather than a media list, so callers read the
     * list from the response's media property.
     */
    suspend fun setRecentlyViewed(
        id: Long, itemType: String, viewingInfo: MediaViewingInfo
    ): IVResult<MediaListResponse>

    /**
     * Status is SUCCESSFUL only when error is null and media is non-null; any other case is ERROR.
     * Calling createResult() with both left null therefore yields ERROR with a null error.
     */
    fun createResult(media: Media? = null, error: Error? = null): IVResult<Media> =
        IVResult(
            data = media,
            status = if (error == null && media != null) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            error = error
        )

    /**
     * Only nullness is checked, so an empty list with no error is SUCCESSFUL.
     */
    fun createListResult(media: List<Media>? = null, error: Error? = null): IVResult<List<Media>> =
        IVResult(
            data = media,
            status = if (error == null && media != null) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            error = error
        )

    /**
     * A 2xx response whose body or body.media is null gives data null and error null, which
     * createListResult reports as ERROR. A non-2xx response gives data null and the error from
     * getError.
     */
    fun generateMediaListResponseResult(response: Response<MediaListResponse>): IVResult<List<Media>> =
        createListResult(
            media = if (response.isSuccessful) response.body()?.media else null,
            error = if (!response.isSuccessful) response.getError() else null
        )

    /**
     * Follows the same rule for a single item, so a successful response with an empty body becomes
     * ERROR with no error attached.
     */
    fun generateMediaItemResponseResult(response: Response<Media>): IVResult<Media> =
        createResult(
            media = if (response.isSuccessful) response.body() else null,
            error = if (!response.isSuccessful) response.getError() else null
        )

    suspend fun updateMedia(source: ApiSource, media: List<Media>)

    suspend fun updateMediaIsFavorite(id: Long, isFavorite: Boolean)
    suspend fun updateMediaDownload(id: Long, download: Download)
    suspend fun getMediaForIds(mediaIds: List<Long>): List<Media>
    fun getMediaForIdsAsLiveData(ids: List<Long>): LiveData<List<Media>>
    suspend fun getFilterData(filterId: String, perPage: Int): List<Media>
    suspend fun removeDownload(media: Media)
    suspend fun getPopularMedia(): IVResult<List<Media>>
    suspend fun getRecommendedMedia(): IVResult<List<Media>>
    suspend fun getFeaturedMedia(): IVResult<List<Media>>
    suspend fun getFavoriteMedia(): IVResult<List<Media>>
    suspend fun getOfflineMedia(): List<Media>

    suspend fun removeMedia(media: Media)

    fun getFavoriteMediaAsLiveData(): LiveData<List<Media>>
    fun getFeaturedMediaAsLiveData(): LiveData<List<Media>>

    fun getMediaByIdAsLiveData(id: Long): LiveData<Media>
    fun getOfflineMediaAsLiveData(): LiveData<List<Media>>
    suspend fun getMediaById(id: Long): IVResult<Media>
    suspend fun getRelatedMedia(id: Long): IVResult<List<Media>>
    fun getRecommendedMediaAsLiveData(): LiveData<List<Media>>
    fun getPopularMediaAsLiveData(): LiveData<List<Media>>

    suspend fun refresh()
    fun getRelatedMediaAsLiveData(id: Long): LiveData<List<Media>>
}
