package com.norsatra.sdk.media.db

/**
 * Being a data class, copy and equality include sort, not just id.
 */
data class FeaturedMedia(val id:Long, val sort: Int)
