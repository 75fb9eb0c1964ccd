/*
 * Gson fills product_id by its property name, and it may be null.
 */
package com.norsatra.sdk.user.api

data class ProductResponse(val product_id: Long?)
