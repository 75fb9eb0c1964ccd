/*
 * Holds one resource's stream state and participant count, which Gson parses from JSON.
 */
package com.norsatra.sdk.live.entity

import com.google.gson.annotations.SerializedName

data class LiveStreamStatus(
    @SerializedName("resource_id") val resourceId: Long,
    @SerializedName("stream_status") val streamStatus: StreamState,
    @SerializedName("live_participating_count") val liveParticipatingCount: Long
)
