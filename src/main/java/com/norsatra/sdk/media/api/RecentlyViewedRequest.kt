package com.norsatra.sdk.media.api

import com.norsatra.sdk.media.entity.MediaViewingInfo
import com.google.gson.annotations.SerializedName

/**
 * Request payload for adding a media item to or removing it from the recently viewed list.
 */
data class RecentlyViewedRequest(

    @SerializedName("item_id")
    var item_id: Long = 0,

    @SerializedName("item_type")
    var item_type: String? = null,

    @SerializedName("metadata")
    var metadata: MediaViewingInfo? = null

)
