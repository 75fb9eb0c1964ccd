/*
 * Backs the playlist repository with PlaylistApi calls, turning each HTTP response into an
 * IVResult: the body with SUCCESSFUL status on success, or the error from getError with ERROR
 * status otherwise. The LiveData variants run the matching suspend call inside a liveData builder
 * that uses IVSDKErrorHandler. updatePlaylist chains several calls in a fixed order: fetch the
 * server copy, remove dropped media, send the new order, post the title and description, then
 * fetch again. The offline methods return empty lists or do nothing.
 */
package com.norsatra.sdk.playlist.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.playlist.api.AddToPlaylistRequest
import com.norsatra.sdk.playlist.api.OrderedPlaylist
import com.norsatra.sdk.playlist.api.PlaylistApi
import com.norsatra.sdk.playlist.api.PostPlaylistRequest
import com.norsatra.sdk.playlist.api.RemoveMediaItemsRequest
import com.norsatra.sdk.playlist.api.UpdatePlaylistRequest
import com.norsatra.sdk.utils.getError

internal open class PlaylistRepositoryImpl constructor(private val playlistApi: PlaylistApi) : PlaylistRepository {

    override suspend fun getAllPlaylists(): IVResult<List<Playlist>> {
        val response = playlistApi.getPlaylists()
        if (response.isSuccessful) {
            // A successful response with a null body or null playlists still gives SUCCESSFUL
            // status with null data.
            return IVResult(response.body()?.playlists, IVResultStatus.SUCCESSFUL)
        } else {
            return IVResult(status = IVResultStatus.ERROR, error = response.getError())
        }
    }

    override fun getAllPlaylistsAsLiveData(): LiveData<List<Playlist>> {
        return liveData(IVSDKErrorHandler) {
            val result = getAllPlaylists()
            if (result.isSuccessful) {
                // Both a failed fetch and null data emit an empty list, so observers cannot tell
                // an error from having no playlists.
                emit(result.data ?: listOf())
            } else {
                emit(listOf())
            }
        }
    }

    override suspend fun getOfflinePlaylists(): List<Playlist> {
        return listOf()
    }

    override fun getOfflinePlaylistAsLiveData(): LiveData<List<Playlist>> {
        return liveData(IVSDKErrorHandler) {
            emit(listOf())
        }
    }

    override suspend fun createPlaylist(playlist: Playlist): IVResult<Playlist> {
        val request = PostPlaylistRequest(playlist)
        val response = playlistApi.createPlaylist(request)
        if (response.isSuccessful) {
            return IVResult(response.body(), IVResultStatus.SUCCESSFUL)
        } else {
            return IVResult(status = IVResultStatus.ERROR, error = response.getError())
        }
    }

    override suspend fun getPlaylist(id: Long): IVResult<Playlist> {
        val response = playlistApi.getPlaylistDetail(id)
        if (response.isSuccessful) {
            return IVResult(response.body(), IVResultStatus.SUCCESSFUL)
        } else {
            return IVResult(status = IVResultStatus.ERROR, error = response.getError())
        }
    }

    override fun getPlaylistAsLiveData(id: Long): LiveData<Playlist?> {
        return liveData(IVSDKErrorHandler) {
            val result = getPlaylist(id)
            if (result.isSuccessful) {
                // Nothing is emitted on failure, so observers get no update for that request.
                emit(result.data!!)
            }
        }
    }

    /**
     * The returned result comes from a fresh fetch after the server calls, not from the remove, edit
     * or reorder responses.
     */
    override suspend fun updatePlaylist(playlist: Playlist): IVResult<Playlist> {
        // Remove media that are on the server but no longer in the given playlist
        val current = getPlaylist(playlist.id).data
        // If the fetch fails, current is null and the removal step is skipped; the update still
        // goes on to the order and title calls.
        if (current != null) {
            // Example: the server holds [1, 2, 3] and the given playlist holds [2, 3, 4], so
            // mediaToRemove is [1]. Media 4 is not added by this method.
            val mediaToRemove = current.mediaIds.orEmpty().filterNot { id -> playlist.mediaIds.orEmpty().contains(id) }
            // The remove request is sent even when mediaToRemove is empty, but its failure only
            // aborts the update when something was to be removed.
            val removeResult = deleteMediaFromPlaylist(playlist, mediaToRemove)
            if (mediaToRemove.isNotEmpty() && !removeResult.isSuccessful) {
                return IVResult(status = IVResultStatus.ERROR, error = removeResult.error)
            }
        }

        // The order comes from the resourceIds in items.media, not from mediaIds. Null items or
        // media sends an empty order.
        val order = playlist.items?.media?.map { it.resourceId } ?: listOf()
        val orderResponse = playlistApi.updatePlaylistOrder(playlist.id, UpdatePlaylistRequest(OrderedPlaylist(order)))
        if (!orderResponse.isSuccessful) {
            return IVResult(status = IVResultStatus.ERROR, error = orderResponse.getError())
        }
        // The title and description alone: the media are sent above.
        val postResponse = playlistApi.postPlaylist(playlist.id, PostPlaylistRequest(Playlist(playlist.id, playlist.title, description = playlist.description)))
        if (!postResponse.isSuccessful) {
            return IVResult(status = IVResultStatus.ERROR, error = postResponse.getError())
        }
        // The refetch result is returned as it is, including its error if this last call fails
        // after the earlier calls succeeded.
        return getPlaylist(playlist.id)
    }

    override suspend fun deletePlaylist(playlist: Playlist): IVResult<Void?> {
        val response = playlistApi.deletePlaylist(playlist.id)
        if (response.isSuccessful) {
            return IVResult(null, IVResultStatus.SUCCESSFUL)
        } else {
            return IVResult(status = IVResultStatus.ERROR, error = response.getError())
        }
    }

    /**
     * One request adds a single media item to every listed playlist.
     */
    override suspend fun addMediaToPlaylist(mediaId: Long, playlistIds: List<Long>): IVResult<Void?> {
        val request = AddToPlaylistRequest(mediaId, playlistIds)
        val response = playlistApi.addPlaylistMedia(request)
        if (response.isSuccessful) {
            return IVResult(null, IVResultStatus.SUCCESSFUL)
        } else {
            return IVResult(status = IVResultStatus.ERROR, error = response.getError())
        }
    }

    /**
     * All ids go to the server in a single request for this playlist.
     */
    override suspend fun deleteMediaFromPlaylist(playlist: Playlist, mediaIds: List<Long>): IVResult<Void?> {
        val request = RemoveMediaItemsRequest(mediaIds)
        val response = playlistApi.removePlaylistMedia(playlist.id, request)
        if (response.isSuccessful) {
            return IVResult(null, IVResultStatus.SUCCESSFUL)
        } else {
            return IVResult(status = IVResultStatus.ERROR, error = response.getError())
        }
    }

    /**
     * Has an empty body, so nothing changes and nothing is reported.
     */
    override suspend fun setPlaylistOfflineMode(id: Long, isOffline: Boolean, resolution: StreamResolution?) {

    }

    override suspend fun setAllPlaylistsOfflineOff() {

    }
}
