/*
 * Gson model of a product-detail reply, pairing the product with its media page and paging info,
 * each nullable.
 */
package com.norsatra.sdk.product.api

import com.norsatra.sdk.base.entity.PageInfo
import com.norsatra.sdk.product.entity.Product
import com.google.gson.annotations.SerializedName

internal data class ProductItemResponse(
    @SerializedName("product")
    val product: Product?,

    @SerializedName("media")
    val productMedia: ProductMedia?,

    @SerializedName("page_info")
    val pageInfo: PageInfo?
)
