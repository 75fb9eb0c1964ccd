package com.norsatra.sdk.player

/**
 * What the player shows for the current item, e.g. in its notification.
 */
data class PlayerMediaMetaData(
    val id: Long,
    val title: String,
    val description: String,
    val imageUrl: String
)
