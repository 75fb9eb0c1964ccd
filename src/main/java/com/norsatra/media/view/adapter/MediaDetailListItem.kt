/*
 * Row model pairing an id and view type with optional media or title.
 */
package com.norsatra.media.view.adapter

import com.norsatra.sdk.media.entity.Media

data class MediaDetailListItem(
    var id: Long,
    var type : ViewType,
    var media: Media? = null,
    var title : String? = null
)
