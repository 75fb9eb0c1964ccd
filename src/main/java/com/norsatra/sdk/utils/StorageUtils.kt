package com.norsatra.sdk.utils

import android.os.Environment
import android.os.StatFs
import java.util.Locale

/**
 * Free space on the internal storage that holds the app's downloads.
 */
object StorageUtils {
    fun getAvailableInternalMemorySizeInMB(): Long =
        StatFs(Environment.getDataDirectory().path).availableBytes / 1024L / 1024L

    /**
     * Readable size, e.g. "512 MB" or "3.4 GB".
     */
    fun getAvailableInternalMemorySize(): String {
        val mb = getAvailableInternalMemorySizeInMB()
        return if (mb < 1024) "$mb MB" else String.format(Locale.US, "%.1f GB", mb / 1024.0)
    }
}
