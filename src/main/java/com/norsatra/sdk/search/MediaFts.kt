package com.norsatra.sdk.search

/**
 * Holds a resource id with a nullable title and description.
 */
internal data class MediaFts(
    val resourceId: Int,
    val title: String?,
    val description: String?
)
