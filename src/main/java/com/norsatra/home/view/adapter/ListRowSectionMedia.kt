/*
 * Pairs media with a view type; the section shows only when media is non-empty.
 */
package com.norsatra.home.view.adapter

import com.norsatra.sdk.media.entity.Media

data class ListRowSectionMedia constructor(
    var media: List<Media>,
    var viewType: ViewHolderViewType
): ListRowSection(viewType){

    override fun shouldDisplay(): Boolean { return media.isNotEmpty() }
}
