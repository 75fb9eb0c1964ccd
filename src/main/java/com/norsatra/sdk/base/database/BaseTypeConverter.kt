/*
 * Converts column types for Room in matching pairs: Date to epoch milliseconds, string lists and
 * Image to Gson JSON text, and ApiSource to its Int code.
 */
package com.norsatra.sdk.base.database

import androidx.room.TypeConverter
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.base.entity.Image
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class BaseTypeConverter {
    @TypeConverter
    fun fromLongtoDate(value: Long?): Date? {
        // A null column stays null, so a missing timestamp gives a null Date.
        return value?.let { Date(value) }
    }

    @TypeConverter
    fun fromDatetoLong(value: Date?): Long? {
        return value?.time?.toLong()
    }

    @TypeConverter
    fun fromStringToStringList(value: String): List<String> {
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromStringListToString(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromApiSourceToInt(type: ApiSource?): Int? {
        return type?.value
    }

    @TypeConverter
    fun fromIntToApiSource(value: Int?): ApiSource {
        // The reverse is not exact: a stored null, or any unknown code, reads back as
        // ApiSource.NORMAL rather than null.
        return ApiSource.getSource(value)
    }

    @TypeConverter
    fun fromStringToImage(value: String?): Image? {
        return Gson().fromJson(value, Image::class.java)
    }

    @TypeConverter
    fun fromImageToString(image: Image?): String? {
        // Gson writes a null Image as the JSON text null, which fromStringToImage reads back as a
        // null Image.
        return Gson().toJson(image)
    }
}
