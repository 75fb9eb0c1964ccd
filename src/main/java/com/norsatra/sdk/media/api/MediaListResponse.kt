package com.norsatra.sdk.media.api

import com.norsatra.sdk.base.entity.PageInfo
import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

/**
 * Paginated media list API response.
 */
data class MediaListResponse(
    @SerializedName(value = "media", alternate = ["results", "items"]) var media: List<Media>,
    @SerializedName("page_info") var pageInfo: PageInfo,
    @SerializedName("message") var message: String
)
