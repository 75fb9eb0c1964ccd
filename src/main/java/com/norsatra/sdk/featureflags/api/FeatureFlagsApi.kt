/*
 * A Retrofit call that fetches one page of feature flag statuses for an account.
 */
package com.norsatra.sdk.featureflags.api

import com.norsatra.sdk.featureflags.entity.FeatureFlag

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

public interface FeatureFlagsApi {
    /**
     * The account id is sent as a header. If the caller passes no paging values, page 0 with 10
     * items is requested.
     */
    @GET("/api/apps/v3/features/status")
    public suspend fun getFeatureFlagsStatus(
        @Header("Account-ID") accountId: String,
        @Query("page_number") pageNumber: Int = 0,
        @Query("page_size") pageSize: Int = 10,
    ): Response<List<FeatureFlag>>
}
