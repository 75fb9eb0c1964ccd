/*
 * Gson-mapped search response with optional product and media result sections.
 */
package com.norsatra.sdk.search

import com.google.gson.annotations.SerializedName

data class SearchResponse(
        @SerializedName("products") val productResult: ProductResult?,
        @SerializedName("media") val mediaResult: MediaResult?
)
