/*
 * Room converter that round-trips a HomeScreenFilter list through one JSON text column.
 */
package com.norsatra.sdk.filters.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HomeScreenFilterTypeConverter {

    @TypeConverter
    fun fromHomeScreenFilterToString(filters: List<HomeScreenFilter>?): String {
        // A null list is written as the text null.
        return Gson().toJson(filters)
    }

    @TypeConverter
    fun fromStringToHomeScreenFilter(value: String?): List<HomeScreenFilter> {

        // TypeToken keeps the element type, so Gson builds HomeScreenFilter objects rather than
        // maps.
        val list = object : TypeToken<List<HomeScreenFilter>>() {}.type
        return Gson().fromJson(
            value,
            list
        )
    }
}
