/*
 * Holds one schedule result: list items plus their distinct day-of-year numbers.
 */
package com.norsatra.live.schedule.viewmodel

import com.norsatra.live.schedule.list.LiveStreamClassListItem

data class ScheduleInfo(val streamInfo: List<LiveStreamClassListItem>, val liveDays: List<Int>)
