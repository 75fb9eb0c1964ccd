package com.norsatra.sdk.search

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit API interface via which app searching is performed
 */
interface SearchApi {

    /**
     * A suspendable function making a network call to search for content on the API
     * @param searchQuery String - search query
     * @param pageNumber Int - current page
     * @param perPage Int - number of items to return per page
     * @return [Response] wrapping [SearchResponse]
     */
    @GET("api/apps/v3/search")
    suspend fun search(
        @Query("search_query") searchQuery: String = "",
        @Query("page_number") pageNumber: Int = 1,
        @Query("per_page") perPage: Int = 100
    ): Response<SearchResponse>

}
