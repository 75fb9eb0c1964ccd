/*
 * Adds a local database cache, through PlaylistDao, on top of the network repository. Each remote
 * call goes through the superclass, and only a successful result is written to or removed from the
 * DAO. LiveData reads come from the DAO, so they update when a refresh rewrites rows. The offline
 * flag and stream resolution are set only locally and are carried over on each refresh.
 */
package com.norsatra.sdk.playlist.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.playlist.api.PlaylistApi
import com.norsatra.sdk.playlist.dao.PlaylistDao
import com.norsatra.sdk.utils.isNetworkAvailable

internal class CachedPlaylistRepositoryImpl(
    playlistApi: PlaylistApi,
    val playlistDao: PlaylistDao,
    val mediaRepository: MediaRepository
) :
    PlaylistRepositoryImpl(playlistApi) {

    /**
     * On failure the result is returned as it is and the cache is left alone. On success, rows
     * whose ids are not in the server list are removed, and then each playlist is fetched again
     * one by one to store its full data.
     */
    override suspend fun getAllPlaylists(): IVResult<List<Playlist>> {
        val res = super.getAllPlaylists()

        if (!res.isSuccessful) {
            return res
        }

        val playlists = res.data ?: emptyList()
        val ids = playlists.map { it.id.toLong() }

        playlistDao.removeDeletedPlaylists(ids)

        for (playlist in playlists) {
            // The result of each fetch is ignored, so a failed fetch leaves that playlist's stored
            // row unchanged.
            getPlaylist(playlist.id)
        }

        return res
    }

    override suspend fun getPlaylist(id: Long): IVResult<Playlist> {
        // With no network, the stored row is returned as SUCCESSFUL, even when the DAO returns
        // null for an unknown id.
        return if (IVSDK.application.isNetworkAvailable()) {
            val res = super.getPlaylist(id)

            if (res.isSuccessful) {
                updatePlaylistData(res.data!!)
            }

            res
        } else {
            // Offline: serve the locally stored copy
            IVResult(
                data = playlistDao.getPlaylist(id),
                status = IVResultStatus.SUCCESSFUL,
                error = null
            )
        }
    }

    private suspend fun updatePlaylistData(playlist: Playlist) {
        val dbPlaylist = playlistDao.getPlaylist(playlist.id)

        // Keep the locally set offline flag and stream resolution, since the freshly fetched copy
        // would otherwise overwrite them on insert.
        playlist.isOfflineMode = dbPlaylist?.isOfflineMode ?: false
        playlist.resolution = dbPlaylist?.resolution

        playlistDao.insert(playlist)
    }

    /**
     * The stored list is emitted first, sorted by id descending, so ids 3, 7, 5 come out as 7, 5,
     * 3. The refresh that follows updates it through the DAO's LiveData.
     */
    override fun getAllPlaylistsAsLiveData(): LiveData<List<Playlist>> = liveData(IVSDKErrorHandler) {
        emitSource(Transformations.map(playlistDao.allAsLiveData()) { playlist -> playlist.sortedByDescending { it.id } })

        getAllPlaylists()
    }

    override fun getOfflinePlaylistAsLiveData(): LiveData<List<Playlist>> {
        return playlistDao.getOfflinePlaylistAsLiveData();
    }

    /**
     * Only the local row is observed, and no network fetch is started here.
     */
    override fun getPlaylistAsLiveData(id: Long): LiveData<Playlist?> {
        return liveData(IVSDKErrorHandler) {
            emitSource(playlistDao.getPlaylistAsLiveData(id))
        }
    }

    override suspend fun createPlaylist(playlist: Playlist): IVResult<Playlist> {
        val res = super.createPlaylist(playlist)

        if (res.isSuccessful) {
            // The server's copy is stored as returned, without carrying over local fields the way
            // updatePlaylistData does.
            playlistDao.insert(res.data!!)
        }

        return res
    }

    override suspend fun deletePlaylist(playlist: Playlist): IVResult<Void?> {
        val res = super.deletePlaylist(playlist)

        if (res.isSuccessful) {
            // The local row is removed only after the server delete succeeds.
            playlistDao.delete(playlist)
        }

        return res
    }

    override suspend fun setPlaylistOfflineMode(
        id: Long,
        isOffline: Boolean,
        resolution: StreamResolution?
    ) {
        playlistDao.setPlaylistOfflineMode(id, isOffline, resolution)
    }

    override suspend fun setAllPlaylistsOfflineOff() {
        playlistDao.setAllPlaylistsOfflineOff()
    }

    override suspend fun updatePlaylist(playlist: Playlist): IVResult<Playlist> {
        val response = super.updatePlaylist(playlist)

        if (response.isSuccessful) {
            // The playlist passed in is stored, not response.data, and its local offline fields
            // are merged from the database first.
            updatePlaylistData(playlist)
        }

        return response
    }

    override suspend fun getOfflinePlaylists(): List<Playlist> {
        return playlistDao.getOfflinePlaylists();
    }
}
