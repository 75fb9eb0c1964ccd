/*
 * Request body for creating a live stream registration, sending media_id and access_type, which is
 * SVOD unless the caller passes another value.
 */
package com.norsatra.sdk.live.api

import com.norsatra.sdk.live.entity.LiveStreamAccessType
import com.google.gson.annotations.SerializedName

data class CreateLiveStreamRequestBody(
    @SerializedName("media_id")
    val mediaId: Long,
    @SerializedName("access_type")
    val accessType: LiveStreamAccessType = LiveStreamAccessType.SVOD
)
