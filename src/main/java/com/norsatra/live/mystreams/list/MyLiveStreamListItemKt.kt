/*
 * Turns SDK media and live stream results into list rows: the row state comes from airing time,
 * registration and free spots, and drives the notice text and overlay flag.
 */
@file:JvmName("MyLiveStreamListItemKt")

package com.norsatra.live.mystreams.list

import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.format
import com.norsatra.live.utils.isToday
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.live.entity.LiveStream
import com.norsatra.sdk.live.entity.StreamState
import com.norsatra.sdk.media.entity.Media
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Media.toMyLiveStreamListItem(registered: Boolean = false, cap: Int = 0): MyLiveStreamListItem {
    val date = Date()
    // Free spots left; with the default cap of 0 and no registrations this is 0, which reads as
    // full.
    val streamSignupInt = (cap - (registrationCount ?: 0)).toInt()
    val startDate = liveStreamData?.liveStartsAt ?: date
    // Prefers liveEndedAt, then liveEndsAt; with neither, the end equals now and the stream does
    // not count as aired.
    val endDate: Date = liveStreamData?.liveEndedAt ?: liveStreamData?.liveEndsAt ?: date

    val aired = date.time > endDate.time
    // Order matters: an aired stream is ENDED even if registered, and registration outranks
    // fullness.
    val state: MyLiveStreamListItem.State = when {
        aired -> MyLiveStreamListItem.State.ENDED
        registered -> MyLiveStreamListItem.State.REGISTERED
        streamSignupInt <= 0 -> MyLiveStreamListItem.State.FULL
        else -> MyLiveStreamListItem.State.SPOT_AVAILABLE
    }

    val durationMinutes = liveStreamData?.liveDurationMinutes ?: 0

    val duration = when {
        // For example 90 minutes gives "1 hour 30 min", while exactly 60 stays "60 min".
        durationMinutes > 60 -> "${durationMinutes / 60} hour ${durationMinutes % 60} min"
        else -> "$durationMinutes min"
    }

    val otherInfo = when (state) {
        MyLiveStreamListItem.State.REGISTERED,
        MyLiveStreamListItem.State.ENDED -> {
            val today = startDate.isToday()
            var build = if (state == MyLiveStreamListItem.State.REGISTERED) "Scheduled for" else "Aired on"
            build += " ${if (today) "Today" else startDate.format(DateFormat.CALENDAR_DATE)}"
            build += ", ${startDate.format(DateFormat.TIME)}"
            build
        }
        MyLiveStreamListItem.State.FULL -> "This class is full"
        MyLiveStreamListItem.State.SPOT_AVAILABLE -> ""
    }

    val calendarStart = Calendar.getInstance(Locale.getDefault()).also {
        it.time = startDate
    }
    val calendarNow = Calendar.getInstance(Locale.getDefault())

    // Compares day of year only, ignoring the year.
    val diffDays = calendarStart.get(Calendar.DAY_OF_YEAR) - calendarNow.get(Calendar.DAY_OF_YEAR)

    val time = when (diffDays) {
        0 -> "Today ${startDate.format(DateFormat.TIME)}"
        1 -> "Tomorrow ${startDate.format(DateFormat.TIME)}"
        else -> "${startDate.format(DateFormat.FULL_DATE)}"
    }

    val diff = startDate.time - date.time
    // Whole days until start, truncated: 71 hours gives 2, and a start under a day past gives 0.
    val within3Days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    // Registered streams show the overlay once started or when 0 to 2 whole days remain.
    val showLiveStat = registered && (date.time > startDate.time || within3Days in 0..2)
    return MyLiveStreamListItem(resourceId,
            title,
            imageUrl,
            liveStreamData?.liveInstructorName,
            imageUrl,
            duration,
            otherInfo,
            time,
            showLiveStat,
            state,
            streamInfo?.streamStatus ?: StreamState.SCHEDULED,
            startDate,
            endDate)
}

fun IVResult<List<LiveStream>>.toMyLiveStreamListItems(registered: Boolean = false, registeredIds: List<Long> = emptyList()): List<MyLiveStreamListItem> {
    return data?.map {
        // Registered if the flag is set or the media id is listed.
        it.media.toMyLiveStreamListItem(registered || registeredIds.contains(it.media.resourceId), it.classCap)
    } ?: emptyList()
}
