package com.norsatra.sdk.playlist.api

import com.google.gson.annotations.SerializedName

/**
 * Body for removing media items from a playlist.
 */
internal data class RemoveMediaItemsRequest(
	@SerializedName("media_ids")
	var items: List<Long>
)
