/*
 * Download states, each with a fixed Int code used for storage.
 */
package com.norsatra.sdk.download

enum class DownloadStatus(val value: Int) {
    UNAVAILABLE(0),
    DOWNLOADING(1),
    DOWNLOADED(2),
}
