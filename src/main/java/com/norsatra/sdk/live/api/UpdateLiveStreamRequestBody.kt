/*
 * PATCH body for a registration: attended and progress timestamps plus the waiting_for_on_air
 * flag; Gson's date settings decide how the Date fields are written.
 */
package com.norsatra.sdk.live.api

import com.google.gson.annotations.SerializedName
import java.util.Date

data class UpdateLiveStreamRequestBody(
    @SerializedName("attended_at")
    val attendedAt: Date,
    @SerializedName("progress_at")
    val progressAt: Date,
    @SerializedName("waiting_for_on_air")
    val waitingForOnAir: Boolean
)
