package com.norsatra.sdk.event.entity

/**
 * The part of a media item that was watched, from start to end in seconds.
 */
data class EventLogSegment(val start: Long, val end: Long)
