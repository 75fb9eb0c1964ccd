/*
 * One detail-list row: its view type, with optional media or product.
 */
package com.norsatra.product.view

import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product

data class ProductDetailListItem(
    var type: ViewType,
    var media: Media?,
    var product: Product?
)
