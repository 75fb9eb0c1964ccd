package com.norsatra.sdk.playlist.api

import com.google.gson.annotations.SerializedName

/**
 * Body for [PlaylistApi.addPlaylistMedia] – sent when adding a media item to one or more playlists.
 */
internal data class AddToPlaylistRequest(
	@SerializedName("media_id")
	var mediaId: Long = 0,

	@SerializedName("playlist_ids")
	var playlistIds: List<Long> = ArrayList()
)
