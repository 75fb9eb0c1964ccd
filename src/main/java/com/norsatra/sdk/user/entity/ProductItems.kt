/*
 * Wraps a Product list; User holds one as its products field.
 */
package com.norsatra.sdk.user.entity

import com.norsatra.sdk.product.entity.Product

data class ProductItems(val items: List<Product>)
