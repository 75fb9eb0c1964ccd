package com.norsatra.live.livestreamdetail.viewmodel

import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.format
import com.norsatra.sdk.live.entity.StreamState
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Model class which holds the MediaInfo for live stream
 *
 * @property [signUpCount] The count of people who have already signed up for the stream
 * @property [streamStartTimestamp] The start timestamp of the stream
 * @property [streamEndTimestamp] The end timestamp of the stream
 * @property [streamTitle] The Title of the stream
 * @property [instructorName] The instructor of the stream
 * @property [image] The background Image of the stream
 * @property [description] The description of the stream
 * @property [streamState] The state of the stream from the SDK, which will be mapped to the states
 * of the UI
 */
data class LiveDetailModel(
    val signUpCount: Long = 0,
    var streamStartTimestamp: Long = 0,
    var streamEndTimestamp: Long = 0,
    val streamTitle: String = "",
    val instructorName: String = "",
    val image: String = "",
    val description: String = "",
    var streamState: State = State.UPCOMING,
    var mediaUrl: String = "",
    var mediaId: Long = 0,
    var registrationId: Long = 0,
) {
    // a helper function which formats the stream start timestamp
    fun formattedFullDateInfo(): String {
        // Date takes epoch milliseconds, so the timestamps here are in milliseconds.
        return Date(streamStartTimestamp).format(DateFormat.FULL_DATE_INFO)
    }

    enum class State {
        UPCOMING,
        ABOUT_TO_START,
        LIVE,
        ENDED,
    }

    /**
     * updates the state of the stream to the UI
     */
    fun updateState(streamState: StreamState) {
        // This when is an expression, so every StreamState value needs a branch.
        this.streamState = when (streamState) {
            StreamState.SCHEDULED -> {
                when {
                    // This check comes first, so a SCHEDULED stream whose end time has passed
                    // shows as ENDED. With the default end timestamp of 0, this branch always
                    // wins.
                    Date(streamEndTimestamp).before(Date(System.currentTimeMillis())) -> State.ENDED
                    // convert truncates toward zero. 89,999,999 ms becomes 24 h and gives
                    // ABOUT_TO_START, while 90,000,000 ms becomes 25 h and gives UPCOMING. A
                    // negative remaining time also gives ABOUT_TO_START.
                    TimeUnit.HOURS.convert(
                        remainingTime(),
                        TimeUnit.MILLISECONDS,
                    ) <= 24 -> State.ABOUT_TO_START
                    else -> State.UPCOMING
                }
            }
            StreamState.ON_AIR -> State.LIVE
            // OFF_AIR and STREAM_LIVE both show as ABOUT_TO_START. Only ON_AIR maps to LIVE.
            StreamState.OFF_AIR -> State.ABOUT_TO_START
            StreamState.STREAM_LIVE -> State.ABOUT_TO_START
            StreamState.ENDED -> State.ENDED
        }
    }

    /**
     * Helper function to check the remaining time until the stream starts
     *
     * @return [Long] The remaining time in milliseconds
     */
    fun remainingTime(): Long {
        // The result is positive before the start and negative after it. For example, a start
        // 10,000 ms ahead returns 10000.
        return streamStartTimestamp - (System.currentTimeMillis())
    }
}
