package com.norsatra.sdk.playlist.api

import com.norsatra.sdk.playlist.Playlist
import com.google.gson.annotations.SerializedName

/**
 * Response for [PlaylistApi.getPlaylists] – a list of all the playlists on an account
 */
internal data class PlaylistListResponse(
	@SerializedName("playlists")
	var playlists: List<Playlist>
)
