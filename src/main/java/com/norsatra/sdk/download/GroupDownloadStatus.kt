/*
 * Holds the counts and progress for a group of downloads and derives one combined DownloadStatus
 * from them.
 */
package com.norsatra.sdk.download

data class GroupDownloadStatus(
    var total: Int,
    var currentDownloaded: Int,
    var currentDownloading: Int,
    var currentUnavailable: Int,
    var downloadProgress: Float
) {
    val status: DownloadStatus
        get() {
            // A group counts as downloaded even when total and currentDownloaded are both 0;
            // currentUnavailable and downloadProgress are not read here.
            if (total == currentDownloaded) {
                return DownloadStatus.DOWNLOADED
            }

            // For example, with total 3, downloaded 0 and downloading 0 the result is UNAVAILABLE;
            // with downloaded 1 it is DOWNLOADING.
            return if (currentDownloaded == 0 && currentDownloading == 0) {
                DownloadStatus.UNAVAILABLE
            } else {
                DownloadStatus.DOWNLOADING
            }
        }
}
