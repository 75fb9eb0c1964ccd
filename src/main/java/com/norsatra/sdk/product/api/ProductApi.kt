/*
 * Retrofit endpoints for product listings, details and related items. The fixed content_type in
 * each path is sent alongside the appended page_number and per_page parameters. Because these
 * suspend functions return Response, non-2xx replies do not throw, and callers must check
 * isSuccessful before reading the body.
 */
package com.norsatra.sdk.product.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ProductApi {
    /**
     * Paging defaults to the first page of 100 items, as in the other list calls.
     */
    @GET("api/apps/v3/lists/featured?content_type=product")
    suspend fun getFeaturedProducts(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<ProductListResponse>

    @GET("api/apps/v3/lists/recent?content_type=product")
    suspend fun getRecentProducts(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<ProductListResponse>

    @GET("api/apps/v3/lists/popular?content_type=product")
    suspend fun getPopularProducts(
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<ProductListResponse>


    @GET("api/apps/v3/products/{productId}")
    suspend fun getProductDetails(
        @Path("productId") id: Long?,
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<ProductItemResponse>

    /**
     * Related items default to 10 per page, smaller than the listing calls.
     */
    @GET("api/apps/v3/products/{productId}/related")
    suspend fun getRelatedProducts(
        @Path("productId") id: Long,
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 10
    ): Response<ProductListResponse>
}
