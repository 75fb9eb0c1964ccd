/*
 * Gson model for a registration list response, reading the live_stream_registrations array into
 * LiveStreamRegistration entries.
 */
package com.norsatra.sdk.live.api

import com.norsatra.sdk.live.entity.LiveStreamRegistration
import com.google.gson.annotations.SerializedName

data class MultipleLiveStreamRegistrationResponse(
    @SerializedName("live_stream_registrations")
    val liveStreamRegistrations: List<LiveStreamRegistration>
)
