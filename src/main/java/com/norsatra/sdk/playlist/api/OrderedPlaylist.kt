package com.norsatra.sdk.playlist.api

import com.google.gson.annotations.SerializedName

/**
 * Wrapper around an ordered list of media item IDs, used for reordering playlist items.
 */
internal data class OrderedPlaylist(
	@SerializedName("media_item_ids")
	var items: List<Long>
)
