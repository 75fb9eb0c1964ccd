/*
 * Finds the list row under a touch point and gives the selection library that row's item details,
 * or null when the touch lands on no row.
 */
package com.norsatra.live.mystreams.list

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class LiveStreamListItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            val holder = recyclerView.getChildViewHolder(view) as MyStreamsAdapter.ViewHolder
            return holder.getItemDetails()
        }
        return null
    }
}
