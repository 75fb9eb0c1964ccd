package com.norsatra.home.view.adapter

/**
 * Used for rows that are not filled with carousels in the home adapter
 */
data class ListRowSectionExtra(
    var viewType: ViewHolderViewType
) : ListRowSection(viewType) {
    /**
     * This row is always displayed, whatever data the other sections hold.
     */
    override fun shouldDisplay(): Boolean = true
}
