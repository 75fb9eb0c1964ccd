/*
 * Retrofit endpoint that fetches filter groups as a suspending HTTP call.
 */
package com.norsatra.sdk.filters.api

import retrofit2.Response
import retrofit2.http.GET

interface FilterApi {

    @GET("api/apps/v3/filters")
    suspend fun getFilters(): Response<FilterResponse>

}
