/*
 * Retrofit endpoint that posts a batch of events; it expects no response body.
 */
package com.norsatra.sdk.event.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface IVEventApi {
    @POST("api/v1/events")
    suspend fun postEvents(@Body request: IVEventRequest): Response<Unit>
}
