package com.norsatra.sdk.search

/**
 * Every field has a default, so an instance can be built without arguments.
 */
internal data class ProductFts(
    var productId: Int = 0,
    var title: String? = null,
    var description: String? = null
)
