/*
 * Retrofit endpoints for the base categories, one category under filters, and a category's items.
 * Each call suspends and returns the raw Response, so callers must check for success themselves.
 */
package com.norsatra.sdk.category.api

import com.norsatra.sdk.category.Category
import com.norsatra.sdk.category.api.model.CategoriesResponse
import com.norsatra.sdk.category.api.model.CategorizedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryApi {
    @GET("api/apps/v3/categories")
    suspend fun getBaseCategories(): Response<CategoriesResponse>

    /**
     * filterIds is sent whole, as the single filters query parameter.
     */
    @GET("api/apps/v3/categories/{id}")
    suspend fun getCategory(@Path("id") id: Long, @Query("filters") filterIds: String): Response<Category>

    @GET("api/apps/v3/categories/{id}/items")
    suspend fun getCategoryItems(@Path("id") id: Long): Response<CategorizedResponse>
}
