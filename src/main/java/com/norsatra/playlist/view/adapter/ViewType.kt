/*
 * Maps the integer codes 0 and 1 to enum values, with a fallback value for any other code.
 */
package com.norsatra.playlist.view.adapter

enum class ViewType(val value: Int) {
    PLAYLIST_DETAIL(0),
    PLAYLIST_MEDIA_ITEM(1),
    UNKNOWN(-1);

    companion object {
        /**
         * Any other code, such as 5 or -1, gives UNKNOWN and never throws.
         */
        fun getViewType(value: Int): ViewType {
            return when (value) {
                0 -> PLAYLIST_DETAIL
                1 -> PLAYLIST_MEDIA_ITEM
                else -> UNKNOWN
            }
        }
    }
}
