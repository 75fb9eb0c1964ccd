package com.norsatra.playlist.viewmodel

import com.norsatra.playlist.view.adapter.PlaylistDetailItem
import com.norsatra.playlist.view.adapter.ViewType
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist

/**
 * convert playlist new list detail item
 * @param playlist: details of the Playlist
 * @return new list detail item
 */
fun List<Media>.toPlaylistDetailItems(playlist: Playlist): List<PlaylistDetailItem> {
    // The playlist header always comes first, so 3 media give 4 items with media at positions 1 to
    // 3. An empty media list still gives the header row.
    return mutableListOf<PlaylistDetailItem>().apply {
        // AddingPlaylist Detail item into list
        add(PlaylistDetailItem(ViewType.PLAYLIST_DETAIL, playlist = playlist))
        //Adding  Playlist media into list
        addAll(this@toPlaylistDetailItems.map { item ->
            PlaylistDetailItem(ViewType.PLAYLIST_MEDIA_ITEM, media = item)
        })
    }
}
