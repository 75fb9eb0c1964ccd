/*
 * Connects the playlist screens to three repositories and reports the outcome of each create,
 * update, delete or add call as a Boolean from its result's isSuccessful. Offline downloads work
 * in two parts: setPlaylistOffline stores the offline flag in a launched coroutine, while the
 * media downloads are queued on the download repository right away. Each download start is logged
 * to both the event logger and the analytics logger. Detail screens get a list that keeps the
 * playlist's first-loaded media order but refreshes on every later playlist change, with a header
 * row added by toPlaylistDetailItems.
 */
package com.norsatra.playlist.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.norsatra.base.BaseViewModel
import com.norsatra.playlist.view.adapter.PlaylistDetailItem
import com.norsatra.playlist.view.adapter.ViewType
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.download.DownloadRepository
import com.norsatra.sdk.download.GroupDownloadStatus
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.download.toMediaResolution
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.playlist.repository.PlaylistRepository
import kotlinx.coroutines.Job

class PlaylistViewModel(
    private val playlistRepository: PlaylistRepository,
    private val downloadRepository: DownloadRepository,
    private val mediaRepository: MediaRepository
) : BaseViewModel() {
    /**
     * Fetched once when the view model is built, so every observer shares the same LiveData.
     */
    val playlists: LiveData<List<Playlist>> = playlistRepository.getAllPlaylistsAsLiveData()

    suspend fun updatePlaylist(playlist: Playlist): Boolean {
        return playlistRepository.updatePlaylist(playlist).isSuccessful
    }

    fun getGroupDownloadStatus(playlist: Playlist): LiveData<GroupDownloadStatus> {
        // A playlist with null mediaIds queries the group status with an empty list instead of
        // failing.
        val mediaIds = playlist.mediaIds ?: emptyList()
        return downloadRepository.getDownloadStatusForGroup(mediaIds)
    }

    fun downloadPlaylist(playlist: Playlist, resolution: StreamResolution) {
        try {
            // The flag is written in a launched coroutine that is not awaited, so downloads below
            // can start before the flag is stored.
            setPlaylistOffline(playlist, true, resolution)

            // Media without an hlsUrl is skipped, with no download and no events; an exception
            // stops the remaining media and is only printed.
            playlist.items?.media?.forEach { media ->
                media.hlsUrl?.let {
                    downloadRepository.downloadMedia(media, it, resolution = resolution)
                    IVSDK.eventLogger.createDownloadStartedEvent(media, resolution.toMediaResolution())
                    val bundle = Bundle()
                    bundle.putString("resolution", resolution.value)
                    bundle.putLong("resource_id", media.resourceId)
                    IVSDK.analyticsLogger.trackFileDownloadStart(bundle)
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    fun removePlaylistDownloads(playlist: Playlist) {
        setPlaylistOffline(playlist, false)

        // Media is handled in reverse order. mediaRepository.removeDownload runs in its own
        // coroutine while deleteDownload is called directly, so the two removals for one media
        // have no fixed order.
        playlist.items?.media?.reversed()?.forEach { media ->
            media.hlsUrl?.let {
                launch {
                    mediaRepository.removeDownload(media)
                }
                downloadRepository.deleteDownload(media)
            }
        }
    }

    /**
     * Resolution defaults to null, as when removePlaylistDownloads turns offline mode off.
     */
    fun setPlaylistOffline(
        playlist: Playlist,
        isOffline: Boolean,
        resolution: StreamResolution? = null
    ): Job {
        return launch {
            playlistRepository.setPlaylistOfflineMode(playlist.id, isOffline, resolution)
        }
    }

    fun getPlaylistDetailListItems(playlistId: Long): LiveData<List<PlaylistDetailItem>> {
        // The builder runs in the view model's coroutine context, and emitSource passes along
        // every later emission of the mapped playlist LiveData.
        return liveData(coroutineContext) {
            val playlistMediaIdsRepo = playlistRepository.getPlaylist(playlistId)
            // Media order is taken once from this fetch. Example: the first order is [3, 1] and a
            // later update holds [1, 3, 5]. The rows are 3 then 1, so 5 is not shown, and IDs
            // missing from the update are dropped by filterNotNull.
            val playlistMediaIds = playlistMediaIdsRepo.data?.items?.media?.map{it.resourceId} ?: emptyList()

            // Keeps the media in the order first loaded from the repository
            val listItems = Transformations.map(playlistRepository.getPlaylistAsLiveData(playlistId)) { playlist ->
                playlistMediaIds.map{ mediaId ->
                    (playlist?.items?.media ?: emptyList()).find{ it.resourceId == mediaId}
                }.filterNotNull().toPlaylistDetailItems(playlist)
            }
            emitSource(listItems)
        }
    }

    suspend fun addMediaToPlaylists(mediaId: Long, playlists: List<Playlist>): Boolean {
        // If the media lookup returns null, the media is still added to the playlists but nothing
        // is downloaded.
        val media = mediaRepository.getMediaById(mediaId).data
        
        // The add runs before any downloads, and its result alone decides the return value;
        // download errors are caught and do not change it.
        val result = playlistRepository.addMediaToPlaylist(mediaId, playlists.map { it.id })
        try {
            playlists.forEach { playlist ->
                if (playlist.isOfflineMode) {
                    media?.let { nonNullMedia ->
                        nonNullMedia.hlsUrl?.let {
                            // Use resolution from playlist-level settings
                            val resolution = playlist.resolution ?: StreamResolution.RES_720P
                            downloadRepository.downloadMedia(nonNullMedia, it, resolution = resolution)
                            IVSDK.eventLogger.createDownloadStartedEvent(
                                nonNullMedia,
                                resolution.toMediaResolution())
                            val bundle = Bundle()
                            bundle.putString("resolution", resolution.value)
                            bundle.putLong("resource_id", nonNullMedia.resourceId)
                            IVSDK.analyticsLogger.trackFileDownloadStart(bundle)
                        }
                    }
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
        return result.isSuccessful
    }

    suspend fun createPlaylist(
        mediaId: Long,
        name: String,
        description: String
    ): Boolean {
        // A new playlist starts with just the one given media ID.
        return playlistRepository.createPlaylist(
            Playlist(
                title = name,
                description = description,
                mediaIds = listOf(mediaId)
            )
        ).isSuccessful
    }

    suspend fun deletePlaylist(playlist: Playlist): Boolean {
        return playlistRepository.deletePlaylist(playlist).isSuccessful
    }

    suspend fun isMediaInOfflinePlaylist(media: Media): Boolean {
        // Returns true at the first offline playlist that contains the media; null mediaIds count
        // as not containing it.
        val offline = playlistRepository.getOfflinePlaylists()
        offline.forEach {
            if (it.mediaIds?.contains(media.resourceId) == true)
                return true
        }
        return false
    }

    fun setAllPlaylistsOfflineOff(): Job {
        return launch {
            playlistRepository.setAllPlaylistsOfflineOff()
        }
    }
}

/**
 * convert playlist new list detail item
 * @param playlist: details of the Playlist
 * @return new list detail item
 */
fun List<Media>.toPlaylistDetailItems(playlist: Playlist?): List<PlaylistDetailItem> {
    // The header row comes first, followed by one media row per item in list order; an empty list
    // gives only the header.
    return mutableListOf<PlaylistDetailItem>().apply {
        // AddingPlaylist Detail item into list
        add(PlaylistDetailItem(ViewType.PLAYLIST_DETAIL, media = null, playlist = playlist))
        //Adding  Playlist media into list
        addAll(this@toPlaylistDetailItems.map { item ->
            PlaylistDetailItem(ViewType.PLAYLIST_MEDIA_ITEM, media = item, playlist = null)
        })
    }
}
