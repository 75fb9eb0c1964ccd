/*
 * Maps between adapter positions and stable Long item ids for list selection, reading both ways
 * from the adapter's current list; an unknown id yields position -1.
 */
package com.norsatra.live.mystreams.list

import androidx.recyclerview.selection.ItemKeyProvider

internal class LiveStreamListItemKeyProvider(private val adapter: MyStreamsAdapter) : ItemKeyProvider<Long>(SCOPE_CACHED) {
    override fun getKey(position: Int): Long {
        return (adapter.currentList[position] as MyLiveStreamListItem).id
    }

    override fun getPosition(key: Long): Int {
        return adapter.currentList.indexOfFirst {
            it.id == key
        }
    }
}
