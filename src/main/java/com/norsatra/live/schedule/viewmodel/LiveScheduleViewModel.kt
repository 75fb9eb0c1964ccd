/*
 * Loads the live-stream schedule for a date range, and registers or unregisters the user for one
 * stream. getLiveStreams widens the range to whole days and fetches the user's registrations. It
 * then fetches the streams and flags registered ones while converting them to list items. The
 * returned LiveData emits one ScheduleInfo: either the items with their distinct days, or empty
 * lists on failure.
 */
package com.norsatra.live.schedule.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.norsatra.live.schedule.list.toLiveStreamClassListItems
import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.format
import com.norsatra.live.utils.getEndOfDay
import com.norsatra.live.utils.getStartOfDay
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.live.repository.LiveRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class LiveScheduleViewModel(private val liveRepository: LiveRepository) : ViewModel() {

    fun getLiveStreams(start: Date, end: Date) = liveData(IVSDKErrorHandler) {
        try {
            // Widened to the start of the first day and the end of the last day, so streams at any
            // time within those days are included.
            val startTime = start.getStartOfDay()
            val endTime = end.getEndOfDay()
            val liveDays = mutableListOf<Int>()
            val startText = startTime.format(DateFormat.ISO8601)
            val endText = endTime.format(DateFormat.ISO8601)
            // Registrations are fetched before the streams so each converted item can be flagged
            // as registered.
            val registeredVideos = getRegisteredIds()

            val liveStreamResponse = liveRepository.getAllLiveStreams(fromDate = startText, toDate = endText)

            val liveStreamClassListItems =
                liveStreamResponse.toLiveStreamClassListItems(registeredIds = registeredVideos)

            liveStreamClassListItems.forEach {
                // Day-of-year of the stream start in the default time zone; streams on 1 Jan, 1
                // Jan and 3 Jan give liveDays [1, 3], in first-seen order.
                val day = it.startDate.let { startDate ->
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.get(Calendar.DAY_OF_YEAR)
                }
                if (!liveDays.contains(day)) {
                    liveDays.add(day)
                }
            }

            emit(
                ScheduleInfo(
                    streamInfo = liveStreamClassListItems,
                    liveDays = liveDays
                )
            )
        } catch (ex: Throwable) {
            // Any throwable from fetching or conversion still produces one emission, an empty
            // schedule.
            emit(ScheduleInfo(streamInfo = emptyList(), liveDays = emptyList()))
        }
    }

    suspend fun getRegisteredIds(): List<Long> {
        // A null data body gives an empty list, so no stream is flagged registered.
        return liveRepository.getLiveStreamRegistrations().data?.map {
            it.media_id
        } ?: emptyList()
    }

    fun registerForLiveStream(id: Long, onSuccess: () -> Unit, onFailure: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            val response = liveRepository.createLiveStreamRegistration(id)
            if (response.isSuccessful) {
                onSuccess.invoke()
            } else {
                onFailure.invoke()
            }
        }

    fun unregisterForLiveStream(id: Long, onSuccess: () -> Unit, onFailure: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            val response = liveRepository.deleteLiveStreamRegistration(id)
            if (response.isSuccessful) {
                onSuccess.invoke()
            } else {
                onFailure.invoke()
            }
        }
}
