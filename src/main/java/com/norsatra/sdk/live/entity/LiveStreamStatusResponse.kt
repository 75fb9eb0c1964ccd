/*
 * Wraps the status, which the JSON sends under the media key.
 */
package com.norsatra.sdk.live.entity

import com.google.gson.annotations.SerializedName

data class LiveStreamStatusResponse(
    @SerializedName("media") val status: LiveStreamStatus
)
