package com.norsatra.product.viewmodel

import com.norsatra.product.view.ProductDetailListItem
import com.norsatra.product.view.ViewType
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product

/**
 * The header row comes first with null media, then one row per media in order; an empty list
 * yields only the header.
 */
fun List<Media>.toProductDetailItems(product: Product): List<ProductDetailListItem> =
    arrayListOf<ProductDetailListItem>().also { list ->
        list.add(ProductDetailListItem(ViewType.PRODUCT_DETAIL, null, product))
        list.addAll(this.map { item -> ProductDetailListItem(ViewType.PRODUCT_MEDIA_ITEM, item, product) })
    }
