/*
 * Pairs playlists with a view type; the section shows only when playlists is non-empty.
 */
package com.norsatra.home.view.adapter

import com.norsatra.sdk.playlist.Playlist

data class ListRowSectionPlaylist constructor(
    var playlists: List<Playlist>,
    var viewType: ViewHolderViewType
): ListRowSection(viewType){
    override fun shouldDisplay(): Boolean { return playlists.isNotEmpty() }
}
