/*
 * Holds the live SVOD cap that Gson reads from live_svod_cap.
 */
package com.norsatra.sdk.live.entity

import com.google.gson.annotations.SerializedName

data class LiveStreamMetaData(
    @SerializedName("live_svod_cap") val liveSVODCap: Long
)
