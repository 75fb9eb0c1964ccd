/*
 * Links an external download manager to the SDK's media records, with each download batch keyed by
 * a media resource id. Construction registers a callback that writes every batch status change
 * into the media repository. downloadMedia first resolves a redirect using the user's bearer
 * token, then records a DOWNLOADING entry, then hands a batch to the manager. Group status is
 * recomputed from the manager's current batches whenever the DAO's LiveData emits. Batch ids, file
 * paths and Download ids all come from the same raw id string, which must parse as a Long.
 */
package com.norsatra.sdk.download.novoda

import android.app.Application
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.download.DownloadRepository
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.GroupDownloadStatus
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaFormat
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.player.PlayerRepository
import com.novoda.downloadmanager.Batch
import com.novoda.downloadmanager.DownloadBatchIdCreator
import com.novoda.downloadmanager.DownloadBatchStatus
import com.novoda.downloadmanager.DownloadManager
import com.novoda.downloadmanager.StorageRoot
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NovodaDownloadRepository(
    val app: Application,
    val dao: DownloadDao,
    private val playerRepository: PlayerRepository,
    private val downloadManager: DownloadManager,
    val mediaRepository: MediaRepository,
    val storageRoot: StorageRoot
) : DownloadRepository {

    init {
        // Runs once per instance, so each constructed repository registers its own callback.
        syncDownloads()
    }

    // Mirrors every batch status change from the download manager into the media repository, in
    // the order the manager reports them: each update waits for the one before it.
    private fun syncDownloads() = GlobalScope.launch(IVSDKErrorHandler) {
        var previousUpdate: Job? = null
        downloadManager.addDownloadBatchCallback { status ->
            status?.let {
                val previous = previousUpdate
                previousUpdate = GlobalScope.launch(IVSDKErrorHandler) {
                    previous?.join()
                    // A raw id that is not numeric throws here and fails only this launched
                    // update, not the chain.
                    val mediaId = it.downloadBatchId.rawId().toLong()
                    mediaRepository.updateMediaDownload(mediaId, it.toIVDownload())
                }
            }
        }
    }

    override fun getAllDownloadsAsLiveData() = dao.allAsLiveData()

    override fun getDownloadStatusForGroup(ids: List<Long>): LiveData<GroupDownloadStatus> =
        liveData(Dispatchers.Main + IVSDKErrorHandler) {
            // The emitted list is ignored: the DAO LiveData acts only as a trigger, and the counts
            // come from the manager's statuses, read again on each emission.
            val downloadsLiveData = Transformations.map(getAllDownloadsAsLiveData()) { list ->
                val downloadsForGroup = getAllDownloadsForIds(ids).filter { ids.contains(it.id) }
                val itemsCount = ids.size
                // DOWNLOADED items are counted here and reported as currentDownloaded.
                val itemsPending = downloadsForGroup.count { it.state == DownloadStatus.DOWNLOADED }
                val itemsInProgress = downloadsForGroup.count { it.state == DownloadStatus.DOWNLOADING }
                val itemsNotDownloaded = downloadsForGroup.count { it.state == DownloadStatus.UNAVAILABLE }

                var groupProgress = 0.0f
                // Example: ids [1, 2, 3], where 1 is downloaded, 2 is at 40 and 3 is unknown to
                // the manager, gives (100 + 40 + 0) / 3 ≈ 46.7. Ids with no batch count toward the
                // total but add no progress.
                downloadsForGroup.forEach {
                    groupProgress += if (it.state == DownloadStatus.DOWNLOADED) {
                        100.0F
                    } else {
                        it.progress
                    }
                }

                // If ids is empty, this is 0f / 0 and the progress is NaN.
                groupProgress /= itemsCount

                GroupDownloadStatus(
                    total = itemsCount,
                    currentDownloaded = itemsPending,
                    currentDownloading = itemsInProgress,
                    currentUnavailable = itemsNotDownloaded,
                    downloadProgress = groupProgress
                )
            }
            emitSource(downloadsLiveData)
        }

    private fun getAllDownloadsForIds(ids: List<Long>): List<Download> =
        getAllDownloads().filter { ids.contains(it.id) }

    /**
     * Reads the manager's batch statuses synchronously and converts each one with toIVDownload.
     */
    private fun getAllDownloads() = downloadManager.allDownloadBatchStatuses
        .map { status -> status.toIVDownload() }
        .filter { status -> status.state == DownloadStatus.DOWNLOADING || status.state == DownloadStatus.DOWNLOADED || status.state == DownloadStatus.UNAVAILABLE }

    override fun deleteAllDownloads() {
        downloadManager.allDownloadBatchStatuses.forEach { status ->
            downloadManager.delete(status.downloadBatchId)
        }
    }

    override fun deleteDownload(media: Media) {
        // The id is sanitized the same way as in downloadMedia, so this deletes the batch created
        // for that media.
        val id = DownloadBatchIdCreator.createSanitizedFrom(media.resourceId.toString())
        downloadManager.delete(id)
    }

    override fun downloadMedia(
        media: Media,
        url: String,
        format: MediaFormat,
        resolution: StreamResolution
    ) {
        GlobalScope.launch(Dispatchers.IO + IVSDKErrorHandler) {
            val resourceId = media.resourceId
            val isDownloaded =
                mediaRepository.getMediaById(resourceId).data?.isOffline == true
            if (isDownloaded) {
                return@launch
            }

            // A missing progressive URL becomes an empty string. URL("") then throws
            // MalformedURLException, getRedirectUrl returns the empty string, and the check below
            // skips the download.
            val realUrl = getRedirectUrl(media.getProgressiveDownloadUrl(resolution) ?: "")

            if (realUrl.isNotEmpty()) {
                val id = DownloadBatchIdCreator.createSanitizedFrom(media.resourceId.toString())
                // The file is saved as "<rawId>.mp4" under DIRECTORY_MOVIES, with the raw id as
                // the batch identifier.
                val batch =
                    Batch.with(storageRoot, id, media.title)
                        .downloadFrom(realUrl)
                        .saveTo(Environment.DIRECTORY_MOVIES, "${id.rawId()}.mp4")
                        .withIdentifier { id.rawId() }
                        .apply()
                        .build()

                val idString = id.rawId()
                // The path is built by getFileLocation rather than asked from the manager. For
                // example, id "42" gives filesDir/downloads/42/Movies/42.mp4.
                val fileLocation = getFileLocation(idString)
                // Writing this record before submitting the batch makes the media show as
                // downloading before the manager's first callback arrives.
                mediaRepository.updateMediaDownload(
                    resourceId,
                    Download(
                        state = DownloadStatus.DOWNLOADING,
                        progress = 0f,
                        id = media.resourceId,
                        path = fileLocation,
                        resolution = resolution
                    )
                )
                downloadManager.download(batch)
            }
        }
    }

    // Returns the Location header of an authorized request without following it, or the original URL.
    private fun getRedirectUrl(originalUrl: String): String {
        var realUrl = originalUrl
        try {
            val url = URL(originalUrl)
            val connection = url.openConnection() as HttpURLConnection
            // The bearer token is sent so that the authorized server can answer with its redirect.
            connection.setRequestProperty(
                "Authorization",
                "Bearer ${IVAuthenticator.getCurrentUserToken()}"
            )
            connection.instanceFollowRedirects = false
            // Reading a header sends the request. With redirects off, a 3xx response's Location is
            // returned instead of being followed.
            val headerField = connection.getHeaderField("Location")
            connection.disconnect()
            if (headerField != null) {
                realUrl = headerField
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return realUrl
    }

    private fun getFileLocation(id: String): String {
        return app.filesDir.toString() + "/downloads/" + id + "/" + Environment.DIRECTORY_MOVIES + "/" + id + ".mp4"
    }

    fun DownloadBatchStatus.toIVDownload(): Download {
        // QUEUED and PAUSED are shown as DOWNLOADING, and WAITING_FOR_NETWORK is shown as
        // UNAVAILABLE.
        val newStatus = when (status()) {
            DownloadBatchStatus.Status.DOWNLOADED -> DownloadStatus.DOWNLOADED
            DownloadBatchStatus.Status.QUEUED,
            DownloadBatchStatus.Status.PAUSED,
            DownloadBatchStatus.Status.DOWNLOADING -> DownloadStatus.DOWNLOADING
            DownloadBatchStatus.Status.DELETING,
            DownloadBatchStatus.Status.DELETED,
            DownloadBatchStatus.Status.UNKNOWN,
            DownloadBatchStatus.Status.WAITING_FOR_NETWORK,
            DownloadBatchStatus.Status.ERROR -> DownloadStatus.UNAVAILABLE
        }

        // Example: a DOWNLOADING batch at 100 percent becomes DOWNLOADED, while an ERROR batch at
        // 100 percent stays UNAVAILABLE.
        val finalStatus =
            if (percentageDownloaded() == 100 && newStatus != DownloadStatus.UNAVAILABLE) {
            DownloadStatus.DOWNLOADED
        } else {
            newStatus
        }

        val fileLocation = getFileLocation(downloadBatchId.rawId())

        // Progress is 0 for UNAVAILABLE records, and every converted record reports RES_720P
        // whatever resolution was requested.
        return Download(
            id = downloadBatchId.rawId().toLong(),
            state = finalStatus,
            path = fileLocation,
            progress = if (finalStatus == DownloadStatus.UNAVAILABLE) 0.0f else percentageDownloaded().toFloat(),
            resolution = StreamResolution.RES_720P
        )
    }
}
