package com.norsatra.sdk.download.utils

import android.content.Context
import com.norsatra.sdk.utils.StorageUtils

object FileStorageUtil {

    /**
     * Checks available internal memory compared to required file size
     * @param context Context used to show the storage warning
     * @param fileSize Required space in bytes
     * @param onSizeAvailable Callback if sufficient space exists
     */
    fun checkFileSize(context: Context,fileSize:Long,onSizeAvailable: () -> Unit) {
        val availableSpace = StorageUtils.getAvailableInternalMemorySizeInMB()
        val fileSizeInMB: Long = try {
            // Integer division rounds down: 52,428,799 bytes becomes 49 MB, not 50.
            fileSize / 1024L / 1024
        } catch (e: NumberFormatException) {
            println(e)
            50L // Fallback size in MB
        }

        // Strictly greater: 49 MB free against a 49 MB file shows the warning.
        if (availableSpace > fileSizeInMB) {
            onSizeAvailable()
        } else {
            DownloadDialogManager.showStorageSizeWarning(context)
        }
    }
}
