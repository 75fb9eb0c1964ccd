/*
 * Describes the live-stream HTTP endpoints for Retrofit: listing streams, looking one up, polling
 * its status, and listing, creating, updating and deleting registrations. Each call is a suspend
 * function returning a raw Response, so callers must check the status code and a possibly null
 * body themselves. The default account_id arguments read the current user at every call; when
 * nobody is signed in that value is null and Retrofit leaves the parameter out of the query.
 */
package com.norsatra.sdk.live.api

import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.live.entity.LiveStreamAccessType
import com.norsatra.sdk.live.entity.LiveStreamStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveApi {

    /**
     * Null date, timezone and paging arguments are dropped from the query; paging here uses
     * page_number, while the registrations list uses page.
     */
    @GET("api/apps/v3/live_streams")
    suspend fun getLiveStreams(
        @Query("includes") includes: String = "associations",
        @Query("registered") registered: Boolean = true,
        @Query("account_id") accountId: Int? = IVAuthenticator.getCurrentUser()?.accountId,
        @Query("date_from") fromDate: String? = null,
        @Query("date_to") toDate: String? = null,
        @Query("date_timezone") timeZone: String? = null,
        @Query("page_number") pageNumber: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): Response<MultipleLiveStreamResponse>

    @GET("api/apps/v3/live_streams/{id}")
    suspend fun getLiveStreamById(
        @Path("id") id: Long,
        @Query("account_id") accountId: Int? = IVAuthenticator.getCurrentUser()?.accountId
    ): Response<SingleLiveStreamResponse>

    /**
     * Takes the same path id and account_id default as getLiveStreamById, but returns only the
     * status payload.
     */
    @GET("api/apps/v3/live_streams/{id}/status")
    suspend fun getLiveStreamStatus(
        @Path("id") id: Long,
        @Query("account_id") accountId: Int? = IVAuthenticator.getCurrentUser()?.accountId
    ): Response<LiveStreamStatusResponse>

    /**
     * No parameter has a default, so callers must pass every argument, using null to leave that
     * filter out.
     */
    @GET("api/apps/v3/live_stream_registrations")
    suspend fun getLiveStreamRegistrations(
        @Query("media_id") mediaId: Long?,
        @Query("access_type") accessType: LiveStreamAccessType?,
        @Query("participating") participating: Boolean?,
        @Query("search_media_name") searchMediaName: String?,
        @Query("search_user_name") searchUserName: String?,
        @Query("sort_column") sortColumn: String?,
        @Query("sort_order") sortOrder: SortOrder?,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<MultipleLiveStreamRegistrationResponse>

    @POST("api/apps/v3/live_stream_registrations")
    suspend fun createLiveStreamRegistration(
        @Body request: CreateLiveStreamRequestBody
    ): Response<SingleLiveStreamRegistrationResponse>

    /**
     * The body always carries all three fields, since none of them is nullable.
     */
    @PATCH("api/apps/v3/live_stream_registrations/{id}")
    suspend fun updateLiveStreamRegistration(
        @Path("id") id: Long,
        @Body body: UpdateLiveStreamRequestBody
    ): Response<SingleLiveStreamRegistrationResponse>

    @DELETE("api/apps/v3/live_stream_registrations/{id}")
    suspend fun deleteLiveStreamRegistration(
        @Path("id") id: Long
    ): Response<SingleLiveStreamRegistrationResponse>

}
