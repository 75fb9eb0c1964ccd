/*
 * Holds one row of the playlist detail list: its type and content.
 */
package com.norsatra.playlist.view.adapter

import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist

data class PlaylistDetailItem(var type: ViewType, var media: Media?, var playlist: Playlist?)
