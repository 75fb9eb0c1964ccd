/*
 * Gson fills this immutable record from a registration JSON object, giving typed access types and
 * timestamps.
 */
package com.norsatra.sdk.live.entity

import com.google.gson.annotations.SerializedName

import java.util.Date

data class LiveStreamRegistration(
    @SerializedName("id") val id: Long,
    @SerializedName("access_type") val accessType: LiveStreamAccessType,
    @SerializedName("attended_at") val attendedAt: Date,
    @SerializedName("progress_at") val progressAt: Date,
    @SerializedName("media_id") val media_id: Long,
    @SerializedName("user_id") val user_id: Long,
    @SerializedName("waiting_for_on_air") val waitingForOnAir: Boolean,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("updated_at") val updatedAt: Date,
)
