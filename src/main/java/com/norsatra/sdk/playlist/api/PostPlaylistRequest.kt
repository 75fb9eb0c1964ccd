package com.norsatra.sdk.playlist.api

import com.norsatra.sdk.playlist.Playlist
import com.google.gson.annotations.SerializedName

/**
 * Wrapper around a [Playlist] used to create or update a playlist.
 */
internal data class PostPlaylistRequest(
	@SerializedName("playlist")
	var playlist: Playlist
)
