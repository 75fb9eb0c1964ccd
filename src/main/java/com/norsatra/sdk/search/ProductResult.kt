/*
 * Gson model reading a JSON "results" array into Product objects.
 */
package com.norsatra.sdk.search

import com.norsatra.sdk.product.entity.Product
import com.google.gson.annotations.SerializedName

data class ProductResult(
    @SerializedName("results") val results: List<Product>
)
