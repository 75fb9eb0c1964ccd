/*
 * Pairs a Media item with a class cap that defaults to 150.
 */
package com.norsatra.sdk.live.entity

import com.norsatra.sdk.media.entity.Media

data class LiveStream(
    val media: Media,
    val classCap: Int = 150
)
