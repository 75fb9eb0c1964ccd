/*
 * Declares Retrofit calls for the media endpoints; each suspend call returns a raw Response, so
 * callers must check the status and body themselves. Single-item lookups yield a Media, and every
 * other call yields the paginated MediaListResponse. Adding to and deleting from the recently
 * viewed list share one path and one RecentlyViewedRequest body, differing only in HTTP method.
 */
package com.norsatra.sdk.media.api

import com.norsatra.sdk.media.entity.Media
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API service interface for media-related network requests.
 */
interface MediaApi {
    /**
     * Overloaded with the list call further down; passing only an id selects this path-based
     * single-item lookup.
     */
    @GET("api/apps/v3/media/{mediaId}")
    suspend fun getMedia(
        @Path("mediaId") id: Long
    ): Response<Media>

    @HTTP(method = "DELETE", path = "api/apps/v3/recent", hasBody = true)
    suspend fun deleteRecentlyViewedMedia(
        @Body request: RecentlyViewedRequest
    ): Response<MediaListResponse>

    @HTTP(method = "POST", path = "api/apps/v3/recent", hasBody = true)
    suspend fun addRecentlyViewedMedia(
        @Body request: RecentlyViewedRequest
    ): Response<MediaListResponse>

    /**
     * Retrofit drops only null query values, so the empty default still sends an empty filters
     * parameter.
     */
    @GET("api/apps/v3/media")
    suspend fun getMedia(
        @Query("filters") filters: String = "",
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<MediaListResponse>

    /**
     * Same endpoint as the list getMedia; only the default page size differs (4 instead of 100).
     */
    @GET("api/apps/v3/media")
    suspend fun getMediaForFilterInHome(
        @Query("filters") filters: String = "",
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 4
    ): Response<MediaListResponse>

    @GET("api/apps/v3/recent")
    suspend fun getRecentlyViewedMedia(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 20
    ): Response<MediaListResponse>

    /**
     * content_type is fixed in the path, and Retrofit appends the paging parameters after it with
     * '&'.
     */
    @GET("api/apps/v3/lists/featured?content_type=media")
    suspend fun getFeaturedMedia(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<MediaListResponse>

    @GET("api/apps/v3/user/history")
    suspend fun getViewingHistoryMedia(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 21
    ): Response<MediaListResponse>

    @GET("api/apps/v3/lists/recent?content_type=media")
    suspend fun getRecentlyAddedMedia(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<MediaListResponse>

    @GET("api/apps/v3/lists/popular?content_type=media")
    suspend fun getPopularMedia(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<MediaListResponse>

    @GET("api/apps/v3/media/{mediaId}/related")
    suspend fun getRelatedMediaItems(
        @Path("mediaId") id: Long,
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 10
    ): Response<MediaListResponse>
}
