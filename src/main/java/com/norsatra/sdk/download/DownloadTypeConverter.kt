/*
 * Room type converters mapping whole Download objects to and from JSON text, and status and
 * resolution enums to their stored Int and String codes.
 */
package com.norsatra.sdk.download

import androidx.room.TypeConverter
import com.google.gson.Gson

class DownloadTypeConverter {
    @TypeConverter
    fun fromDownloadToString(status: Download?): String? = Gson().toJson(status)

    @TypeConverter
    fun fromStringToDownload(value: String?): Download? =
        Gson().fromJson(value, Download::class.java)

    @TypeConverter
    fun getStatus(value: Int) = DownloadStatus.values().firstOrNull { it.value == value }

    @TypeConverter
    fun getStatusInt(status: DownloadStatus): Int? = status.value

    @TypeConverter
    fun getResolution(value: String?) = StreamResolution.values().firstOrNull { it.value == value }

    @TypeConverter
    fun getResolutionValue(resolution: StreamResolution?) = resolution?.value
}
