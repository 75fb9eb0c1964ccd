/*
 * Declares the Retrofit suspend calls for the user, device, subscription and slug lookup
 * endpoints. Most calls return Response so callers can check the HTTP status, while getMediaId and
 * getProductId return the body directly.
 */
package com.norsatra.sdk.user.api

import com.norsatra.sdk.user.entity.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/*
 * UserApi.kt
 *
 * Retrofit entry points for user-related API
 *
 */
interface UserApi {

    /* Get the current user */
    @GET("api/apps/v3/user")
    suspend fun getUser(
            @Query("timestamp") timestamp: Long?
    ): Response<User>

    /* Get the user for the given bearer token */
    @GET("api/apps/v3/user")
    suspend fun getUser(
            @Header("Authorization") bearerToken: String?,
            @Query("timestamp") timestamp: Long?
    ): Response<User>

    /**
     * Posts the request to the store path named by storeId, and the reply is a paged
     * SubscriptionResponse.
     */
    @POST("api/apps/v3/store/{storeId}/subscriptions")
    suspend fun checkSubscriptionForCrunch(
        @Path("storeId") storeId: String,
        @Body subscriptionRequest: SubscriptionRequest
    ): Response<SubscriptionResponse>

    /**
     * Without a Response wrapper, Retrofit throws HttpException on a non-2xx reply instead of
     * returning it.
     */
    @GET("api/apps/v3/user/media_id_by_slug")
    suspend fun getMediaId(@Query("name") name: String): MediaResponse

    @GET("api/apps/v3/user/product_id_by_slug")
    suspend fun getProductId(@Query("name") name: String): ProductResponse

    @GET("api/apps/v3/user/devices")
    suspend fun getUserDevices(): Response<MultipleDeviceResponse>

    /**
     * Registers a new device, and updateUserDevice sends the same body shape by PATCH.
     */
    @POST("api/apps/v3/user/devices")
    suspend fun createUserDevice(@Body body: DeviceTokenRequest): Response<SingleDeviceResponse>

    /**
     * A null id fails when the request is built, because Retrofit rejects null path values.
     */
    @PATCH("api/apps/v3/user/devices/{deviceId}")
    suspend fun updateUserDevice(@Path("deviceId") id: Int?, @Body body: DeviceTokenRequest): Response<SingleDeviceResponse>

    @GET("api/apps/v3/user/user_subscriptions")
    suspend fun getUserSubscriptions(): Response<UserSubscriptionsResponse>
}
