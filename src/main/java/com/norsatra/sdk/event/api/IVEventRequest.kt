/*
 * The body posted to the event endpoint: device and app details once, then the list of events,
 * each field named as its annotation gives.
 */
package com.norsatra.sdk.event.api

import com.google.gson.annotations.SerializedName
import com.norsatra.sdk.event.entity.IVEvent

data class IVEventRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("drift_offset") val driftOffset: Int?,
    @SerializedName("os") val os: String,
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("events") val events: List<IVEvent>
)
