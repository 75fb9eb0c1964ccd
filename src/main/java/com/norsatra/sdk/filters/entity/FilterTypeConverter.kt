/*
 * Room converter that stores a nested Filter list as one JSON text column.
 */
package com.norsatra.sdk.filters.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FilterTypeConverter {

    @TypeConverter
    fun fromFiltersToString(filters: List<Filter>?): String {
        // A null list is written as the text null.
        return Gson().toJson(filters)
    }

    @TypeConverter
    fun fromStringToFilters(value: String?): List<Filter>? {

        // TypeToken keeps the element type, so Gson rebuilds Filter objects.
        val list = object : TypeToken<List<Filter>>() {}.type
        return Gson().fromJson(
            value,
            list
        )
    }
}
