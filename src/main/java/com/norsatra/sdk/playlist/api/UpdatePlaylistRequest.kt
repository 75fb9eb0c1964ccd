package com.norsatra.sdk.playlist.api

import com.google.gson.annotations.SerializedName

/**
 * Wrapper around an [OrderedPlaylist] used to persist media item ordering changes.
 */
internal data class UpdatePlaylistRequest(
	@SerializedName("playlist")
	var playlist: OrderedPlaylist
)
