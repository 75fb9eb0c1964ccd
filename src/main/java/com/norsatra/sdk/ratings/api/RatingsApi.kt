/*
 * Retrofit declarations for creating, updating and deleting a user rating under
 * api/apps/v3/ratings. Each call returns a Response, so callers check the HTTP status themselves.
 * Create and update send and receive JSON wrapped in the rating key.
 */
package com.norsatra.sdk.ratings.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RatingsApi {

    @POST("api/apps/v3/ratings")
    suspend fun createRating(
        @Body body: UserRatingRequest
    ): Response<UserRatingResponse>

    /**
     * The id fills the {userRatingId} segment of the path.
     */
    @PUT("api/apps/v3/ratings/{userRatingId}")
    suspend fun updateRating(
        @Path("userRatingId") id: Int?,
        @Body body: UserRatingRequest
    ): Response<UserRatingResponse>

    /**
     * Deletion returns the raw ResponseBody without parsing it.
     */
    @DELETE("api/apps/v3/ratings/{userRatingId}")
    suspend fun deleteRating(
        @Path("userRatingId") id: Int?
    ): Response<ResponseBody>

}
