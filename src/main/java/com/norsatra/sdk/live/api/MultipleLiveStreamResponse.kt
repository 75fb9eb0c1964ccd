/*
 * Gson model for the stream list: Media objects under media plus one LiveStreamMetaData object
 * under metadata.
 */
package com.norsatra.sdk.live.api

import com.norsatra.sdk.live.entity.LiveStreamMetaData
import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

data class MultipleLiveStreamResponse(
    @SerializedName("media")
    val media: List<Media>,
    @SerializedName("metadata")
    val metadata: LiveStreamMetaData
)
