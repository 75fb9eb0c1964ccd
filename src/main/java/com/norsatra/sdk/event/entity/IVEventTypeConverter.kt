/*
 * Lets Room store an event's watched segment as a JSON string. A null segment stays a null column,
 * and a null column reads back as null.
 */
package com.norsatra.sdk.event.entity

import androidx.room.TypeConverter
import com.google.gson.Gson

class IVEventTypeConverter {
    @TypeConverter
    fun fromEventLogSegmentToString(segment: EventLogSegment?): String? = segment?.let { Gson().toJson(it) }

    @TypeConverter
    fun fromStringToEventLogSegment(value: String?): EventLogSegment? =
        value?.let { Gson().fromJson(it, EventLogSegment::class.java) }
}
