/*
 * Builds a live list of downloaded media that are marked offline, and deletes downloads one at a
 * time or all at once. offlineMedia observes the download list with the given owner. Each change
 * turns the downloads into ids, detaches the previous media query and starts a new one filtered to
 * offline items. The results are posted into one relay that the returned LiveData emits.
 */
package com.norsatra.offline.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.download.DownloadRepository
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.repository.MediaRepository

class OfflineMediaViewModel(
    private val mediaRepository: MediaRepository,
    private val downloadRepository: DownloadRepository
): BaseViewModel() {

    fun offlineMedia(observer: LifecycleOwner): LiveData<List<Media>> {
        return liveData(IVSDKErrorHandler) {
            val data: MutableLiveData<List<Media>> = MutableLiveData()
            var mediaSource: LiveData<List<Media>>? = null
            downloadRepository.getAllDownloadsAsLiveData().observe(observer) { downloads ->
                val ids = downloads.map { it.id }

                // Replace the media source whenever the set of downloads changes
                mediaSource?.removeObservers(observer)
                // The equality check keeps only items whose isOffline is true, so both null and
                // false are dropped.
                mediaSource = Transformations.map(mediaRepository.getMediaForIdsAsLiveData(ids)) { mediaList ->
                    mediaList.filter { it.isOffline == true }
                }
                mediaSource?.observe(observer) { mediaList ->
                    data.postValue(mediaList)
                }
            }

            emitSource(data)
        }

    }

    /**
     * The download record is deleted before the media repository is told to remove the download.
     */
    suspend fun removeMedia(media: Media) {
        downloadRepository.deleteDownload(media)
        mediaRepository.removeDownload(media)
    }

    fun deleteAllOfflineMedia() {
        downloadRepository.deleteAllDownloads()
    }
}
