/*
 * Compares two product lists by their ordered productId sequences only, for
 * CarouselProductAdapter's refresh check.
 */
@file:JvmName("CarouselProductAdapterKt")

package com.norsatra.home.view.adapter

import com.norsatra.sdk.product.entity.Product

internal fun List<Product>.isIdentical(products: List<Product>): Boolean {
    return this.map { it.productId } == products.map { it.productId }
}
