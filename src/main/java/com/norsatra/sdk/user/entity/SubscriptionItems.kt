/*
 * Wraps a Product list; its emptiness sets User's isTvod/isSvod flags.
 */
package com.norsatra.sdk.user.entity

import com.norsatra.sdk.product.entity.Product

data class SubscriptionItems(val items: List<Product>)
