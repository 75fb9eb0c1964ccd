/*
 * Lists stream states, and Gson matches each lowercase snake-case JSON string to its constant.
 */
package com.norsatra.sdk.live.entity

import com.google.gson.annotations.SerializedName

enum class StreamState {
    @SerializedName("scheduled")
    SCHEDULED,

    @SerializedName("on_air")
    ON_AIR,

    @SerializedName("off_air")
    OFF_AIR,

    @SerializedName("stream_live")
    STREAM_LIVE,

    @SerializedName("ended")
    ENDED;
}
