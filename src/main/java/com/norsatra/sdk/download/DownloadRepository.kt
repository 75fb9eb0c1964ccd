/*
 * Declares media download operations: starting a download, deleting one or all, and observing
 * downloads as LiveData, listed or summarized per group of ids.
 */
package com.norsatra.sdk.download

import androidx.lifecycle.LiveData
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaFormat

interface DownloadRepository {
    fun getAllDownloadsAsLiveData(): LiveData<List<Download>>

    /**
     * Callers that omit format and resolution get MP4 at 720p.
     */
    fun downloadMedia(
        media: Media,
        url: String,
        format: MediaFormat = MediaFormat.MP4,
        resolution: StreamResolution = StreamResolution.RES_720P)

    fun deleteDownload(media: Media)

    fun deleteAllDownloads()

    fun getDownloadStatusForGroup(ids: List<Long>): LiveData<GroupDownloadStatus>
}
