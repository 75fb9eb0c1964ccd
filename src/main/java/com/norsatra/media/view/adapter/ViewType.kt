/*
 * Maps list row kinds to integer codes and back, with any unmatched code, such as 7, becoming
 * UNKNOWN (-1).
 */
package com.norsatra.media.view.adapter

enum class ViewType(val value: Int) {
    DETAIL(0),
    RELATED_CONTENT_TITLE(1),
    RELATED_ITEM(2),
    LOADING(3),
    UNKNOWN(-1);

    companion object {
        fun getViewType(value: Int): ViewType {
            return when (value) {
                0 -> DETAIL
                1 -> RELATED_CONTENT_TITLE
                2 -> RELATED_ITEM
                3 -> LOADING
                else -> UNKNOWN
            }
        }
    }
}
