/*
 * Maps SDK media and live stream results into list rows: the list builder decides registration per
 * stream and passes each media with its class cap to the single-item mapper, which derives status,
 * a duration label and an info line.
 */
@file:JvmName("LiveStreamClassListItemKt")

package com.norsatra.live.schedule.list

import com.norsatra.live.view.LiveSignupStatusView
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.live.entity.LiveStream
import com.norsatra.sdk.media.entity.Media
import java.util.Date

fun Media.toLiveStreamClassListItem(
    registered: Boolean,
    cap: Int = 0
): LiveStreamClassListItem {

    val now = Date()
    // Seats left is the cap minus registrations, with a null count taken as 0; cap 20 with 18
    // registered gives 2, while the default cap of 0 gives zero or less.
    val registeredLeft = (cap - (registrationCount ?: 0L)).toInt()

    val date = liveStreamData?.liveStartsAt ?: now
    val endTime = liveStreamData?.liveEndedAt ?: liveStreamData?.liveEndsAt ?: now
    // Order matters: ended beats registered, which beats remaining seats.
    val status = when {
        endTime.before(Date()) -> LiveSignupStatusView.Status.ENDED
        registered -> LiveSignupStatusView.Status.REGISTERED
        registeredLeft > 0 -> LiveSignupStatusView.Status.SIGN_ME_UP
        else -> LiveSignupStatusView.Status.FULL
    }

    val minutes = liveStreamData?.liveDurationMinutes ?: 0L
    // 90 minutes gives "1 hour 30 min", while exactly 60 stays "60 min".
    val duration = if (minutes > 60) "${minutes / 60} hour ${minutes % 60} min" else "$minutes min"
    val otherInfo =
        when (status) {
            // Only other statuses get a bullet, followed by the full notice when no seats remain.
            LiveSignupStatusView.Status.REGISTERED,
            LiveSignupStatusView.Status.ENDED -> duration
            else -> "$duration \u2022 ${if ((registeredLeft > 1) || (registeredLeft == 1)) "" else "This class is full."}"
        }

    return LiveStreamClassListItem(
        id = resourceId,
        image = imageUrl,
        title = title ?: "",
        instructorName = liveStreamData?.liveInstructorName ?: "",
        duration = duration,
        otherInfo = otherInfo,
        status = status,
        startDate = date
    )
}

fun IVResult<List<LiveStream>>.toLiveStreamClassListItems(
    registered: Boolean = false,
    registeredIds: List<Long> = listOf()
): List<LiveStreamClassListItem> {
    // Null data yields an empty list.
    val liveStreams = data ?: listOf()
    val list = arrayListOf<LiveStreamClassListItem>()

    liveStreams.forEach { stream ->
        val isRegistered = if (registered) registered else registeredIds.contains(stream.media.resourceId)
        val item = stream.media.toLiveStreamClassListItem(isRegistered, stream.classCap)
        list.add(item)
    }

    return list
}
