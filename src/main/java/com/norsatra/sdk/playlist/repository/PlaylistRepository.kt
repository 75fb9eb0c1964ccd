/*
 * Contract for playlist storage. Most one-shot reads and mutations are wrapped in IVResult so
 * callers can see failures, while the LiveData getters stream table changes directly.
 */
package com.norsatra.sdk.playlist.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.playlist.Playlist

interface PlaylistRepository {
    suspend fun getAllPlaylists(): IVResult<List<Playlist>>

    fun getAllPlaylistsAsLiveData(): LiveData<List<Playlist>>

    fun getPlaylistAsLiveData(id: Long): LiveData<Playlist?>

    suspend fun getPlaylist(id: Long): IVResult<Playlist>

    /**
     * Returns a bare list, unlike getAllPlaylists, so failures are not wrapped in an IVResult
     * here.
     */
    suspend fun getOfflinePlaylists(): List<Playlist>

    fun getOfflinePlaylistAsLiveData(): LiveData<List<Playlist>>

    suspend fun setAllPlaylistsOfflineOff()

    /**
     * The null default is declared here, and overriding implementations inherit it.
     */
    suspend fun setPlaylistOfflineMode(
        id: Long,
        isOffline: Boolean,
        resolution: StreamResolution? = null
    )

    suspend fun createPlaylist(playlist: Playlist): IVResult<Playlist>

    /**
     * Success carries no value; only the outcome matters.
     */
    suspend fun deletePlaylist(playlist: Playlist): IVResult<Void?>

    suspend fun updatePlaylist(playlist: Playlist): IVResult<Playlist>

    suspend fun addMediaToPlaylist(mediaId: Long, playlistIds: List<Long>): IVResult<Void?>

    suspend fun deleteMediaFromPlaylist(playlist: Playlist, mediaIds: List<Long>): IVResult<Void?>
}
