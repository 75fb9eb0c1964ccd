/*
 * Room FTS4 table playlistfts indexing Playlist title and description; its id maps to the
 * playlistId column, defaulting to 0.
 */
package com.norsatra.sdk.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import com.norsatra.sdk.playlist.Playlist

@Fts4(contentEntity = Playlist::class)
@Entity(tableName = "playlistfts")
internal data class PlaylistFts(
    @ColumnInfo(name = "playlistId") var id: Int = 0,
    var title: String? = null,
    var description: String? = null
)
