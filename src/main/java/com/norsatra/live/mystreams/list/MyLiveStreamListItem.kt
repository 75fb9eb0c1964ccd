/*
 * Holds display-ready data for one live stream row: formatted texts, a registration state with its
 * label, the stream status, and start and end dates.
 */
package com.norsatra.live.mystreams.list

import com.norsatra.sdk.live.entity.StreamState
import java.util.Date

data class MyLiveStreamListItem(
        val id: Long,
        val title: String?,
        val image: String?,
        val instructorName: String?,
        val instructorImage: String?,
        var duration: String,
        var otherInfo: String, // full notice, or when the stream is scheduled or aired
        val time: String?,
        val showLiveStatusOverlay: Boolean = false,
        var state: State,
        var streamStatus: StreamState = StreamState.SCHEDULED,
        val startDate: Date,
        val endDate: Date
) {
    /**
     * True only while the current time lies within start and end, both ends inclusive.
     */
    fun isLive(): Boolean {
        val now = Date().time
        return startDate.time <= now && now <= endDate.time
    }

    enum class State(val value: String) {
        REGISTERED(""), FULL("Full"), SPOT_AVAILABLE("Sign me up"), ENDED("")
    }
}
