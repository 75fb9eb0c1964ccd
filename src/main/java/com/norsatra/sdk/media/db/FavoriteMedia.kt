package com.norsatra.sdk.media.db

/**
 * Equality and hashCode cover both fields, so one id with differing sort values is distinct.
 */
data class FavoriteMedia(val id:Long, val sort: Int)
