/*
 * Turns a stream's status and start and end times into the countdown label users see, and maps a
 * Media entity into the detail screen model. Media and list items both feed the same private
 * getLiveIn, which compares those times with the current clock.
 */
package com.norsatra.live.utils

import com.norsatra.live.livestreamdetail.viewmodel.LiveDetailModel
import com.norsatra.live.mystreams.list.MyLiveStreamListItem
import com.norsatra.sdk.live.entity.StreamState
import com.norsatra.sdk.media.entity.Media

import java.util.Date
import java.util.concurrent.TimeUnit

fun Media.getLiveIn(): String {
    // A missing start or end becomes now, and the end prefers the actual end over the scheduled
    // one.
    val startDate = this.liveStreamData?.liveStartsAt ?: Date()
    val endDate = this.liveStreamData?.liveEndedAt
        ?: (this.liveStreamData?.liveEndsAt ?: Date())
    // Without a stream status the label is empty.
    return this.streamInfo?.streamStatus?.let {
        getLiveIn(
            streamStatus = it,
            startDate = startDate,
            endDate = endDate
        )
    } ?: ""
}

fun MyLiveStreamListItem.getLiveIn(): String {
    return getLiveIn(
        streamStatus = this.streamStatus,
        startDate = this.startDate,
        endDate = this.endDate
    )
}

private fun getLiveIn(streamStatus: StreamState, startDate: Date, endDate: Date): String {
    return when (streamStatus) {
        StreamState.STREAM_LIVE,
        StreamState.SCHEDULED -> {
            val currentMillis = Date().time
            val startDateMillis = startDate.time
            val endDateMillis = endDate.time
            // Checked first, so a passed end wins even while the status is still SCHEDULED.
            if (currentMillis > endDateMillis) {
                return "Live Stream has ended"
            }
            if (currentMillis >= startDateMillis + 1 && currentMillis < endDateMillis) {
                return "Starting soon please hold on"
            }
            val diff = startDateMillis - currentMillis
            // Conversion truncates: 49 hours ahead gives "Live in 2 Days", while 47 hours gives 1
            // day and falls through to the hour label.
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            if (days >= 2) {
                "Live in $days Days"
            } else {
                val minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
                // Negative or sub-minute gaps land here; 30 seconds ahead gives 0 minutes.
                if (minutes < 1) {
                    "Live in Starting soon please hold on"
                } else if (minutes <= 60) {
                    "Live in $minutes Minutes"
                } else {
                    // Covers 61 minutes up to under 2 days, and hours truncate too: 90 minutes
                    // gives "Live in 1 Hour".
                    val hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
                    "Live in $hours ${if (hours > 1) "Hours" else "Hour"}"
                }
            }
        }
        StreamState.ON_AIR -> "Now live"
        StreamState.ENDED -> "Live Stream has ended"
        else -> ""
    }
}

/**
 * Absent fields become 0 or empty strings, and the state is always UPCOMING whatever the stream's
 * status.
 */
fun Media.toLiveStreamDetail(): LiveDetailModel {
    return LiveDetailModel(
        signUpCount = this.registrationCount ?: 0,
        streamStartTimestamp = this.liveStreamData?.liveStartsAt?.time ?: 0,
        streamEndTimestamp = this.liveStreamData?.liveEndedAt?.time ?: this.liveStreamData?.liveEndsAt?.time
        ?: 0,
        streamTitle = this.title ?: "",
        instructorName = this.liveStreamData?.liveInstructorName ?: "",
        image = this.imageUrl,
        description = this.description ?: "",
        streamState = LiveDetailModel.State.UPCOMING,
        mediaUrl = this.hlsUrl ?: "",
        mediaId = this.resourceId,
        registrationId = this.registrationId ?: 0
    )
}
