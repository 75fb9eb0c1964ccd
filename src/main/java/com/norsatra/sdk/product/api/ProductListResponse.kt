/*
 * One page of products from a listing call, with its paging info.
 */
package com.norsatra.sdk.product.api

import com.norsatra.sdk.base.entity.PageInfo
import com.norsatra.sdk.product.entity.Product

data class ProductListResponse(
    val products: List<Product>,
    val pageInfo: PageInfo,
)
