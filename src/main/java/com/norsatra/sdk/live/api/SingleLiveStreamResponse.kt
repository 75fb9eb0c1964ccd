/*
 * Gson model for a single stream lookup: one Media under media with its LiveStreamMetaData under
 * metadata.
 */
package com.norsatra.sdk.live.api

import com.norsatra.sdk.live.entity.LiveStreamMetaData
import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

data class SingleLiveStreamResponse(
    @SerializedName("media")
    val media: Media,
    @SerializedName("metadata")
    val metadata: LiveStreamMetaData
)
