/*
 * Each value is used as a RecyclerView view type in CaterizableAdapter.
 */
package com.norsatra.categories.view.adapter

enum class CaterizableType(val value: Int) {
    PRODUCT(0),
    MEDIA(1)
}
