/*
 * Gson wrapper returned by the create, update and delete registration calls, holding one
 * registration under live_stream_registration.
 */
package com.norsatra.sdk.live.api

import com.norsatra.sdk.live.entity.LiveStreamRegistration
import com.google.gson.annotations.SerializedName

data class SingleLiveStreamRegistrationResponse(
    @SerializedName("live_stream_registration")
    val liveStreamRegistration: LiveStreamRegistration
)
