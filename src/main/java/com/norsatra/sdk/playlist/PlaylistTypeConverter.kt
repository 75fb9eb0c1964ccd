/*
 * Room converters that store PlaylistItems and the media id list as Gson JSON strings and read
 * them back. Each call creates a new Gson.
 */
package com.norsatra.sdk.playlist

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PlaylistTypeConverter {
    @TypeConverter
    fun fromStringToPlaylistItems(value: String?): PlaylistItems? {
        val gson = Gson()
        // A null string gives null, not an empty PlaylistItems.
        return gson.fromJson(value, PlaylistItems::class.java)
    }

    @TypeConverter
    fun fromPlaylistItemsToString(playlistItems: PlaylistItems?): String? {
        val gson = Gson()
        return gson.toJson(playlistItems)
    }

    @TypeConverter
    fun fromMediaIdsToString(mediaIds: List<Long>?): String? {
        val gson = Gson()
        return gson.toJson(mediaIds)
    }

    @TypeConverter
    fun fromStringToMediaIds(value: String?): List<Long>? {
        val gson = Gson()
        // The TypeToken keeps the Long element type, so Gson builds longs rather than its default
        // double numbers.
        val listType = object : TypeToken<List<Long>>() {}.type
        return gson.fromJson(value, listType)
    }
}
