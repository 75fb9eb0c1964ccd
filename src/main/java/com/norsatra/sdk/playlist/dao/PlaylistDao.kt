/*
 * Room access to the playlists table: suspend queries serve one-shot reads and writes, while the
 * LiveData variants re-emit whenever the table changes. The pruning helper at the end combines the
 * full read with the delete inherited from BaseDao.
 */
package com.norsatra.sdk.playlist.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.playlist.Playlist

@Dao
interface PlaylistDao : BaseDao<Playlist> {
    @Query("SELECT * FROM playlists")
    suspend fun all(): List<Playlist>

    @Query("SELECT * FROM playlists")
    fun allAsLiveData(): LiveData<List<Playlist>>

    @Query("SELECT * FROM playlists WHERE playlistId = :id")
    fun getPlaylistAsLiveData(id: Long): LiveData<Playlist?>

    @Query("SELECT * FROM playlists WHERE playlistId = :id")
    suspend fun getPlaylist(id: Long): Playlist?

    @Query("SELECT * FROM playlists WHERE isOffline = 1")
    suspend fun getOfflinePlaylists(): List<Playlist>

    @Query("SELECT * FROM playlists WHERE isOffline = 1")
    fun getOfflinePlaylistAsLiveData(): LiveData<List<Playlist>>

    /**
     * Clears the flag on every row but leaves each stored streamResolution as it was.
     */
    @Query("UPDATE playlists SET isOffline = 0")
    suspend fun setAllPlaylistsOfflineOff()

    /**
     * Writes both columns in one statement, so passing a null resolution stores null.
     */
    @Query("UPDATE playlists SET isOffline = :offline, streamResolution = :streamResolution WHERE playlistId = :id")
    suspend fun setPlaylistOfflineMode(id: Long, offline: Boolean, streamResolution: StreamResolution?)

    /**
     * Loads every row, then deletes those whose id is absent from validPlaylists; an empty list
     * therefore removes all playlists. The membership check scans the list, so cost grows with
     * rows times ids.
     */
    suspend fun removeDeletedPlaylists(validPlaylists: List<Long>) {
        val playlists = all().filter { playlist ->
            playlist.id !in validPlaylists
        }
        delete(*playlists.toTypedArray())
    }
}
