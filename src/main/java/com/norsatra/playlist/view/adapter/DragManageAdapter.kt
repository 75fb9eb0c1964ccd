/*
 * Provides an `ItemTouchHelper` callback that lets the user drag rows of a `PlaylistDetailAdapter`
 * in the directions given to the constructor. Swipes do nothing.
 */
package com.norsatra.playlist.view.adapter

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragManageAdapter(val adapter: PlaylistDetailAdapter, context: Context, dragDirs: Int,
                        swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The first row cannot be moved or replaced
        if (viewHolder.adapterPosition == 0 || target.adapterPosition == 0) {
            return false
        }
        adapter.swapItems(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells `ItemTouchHelper` that the move was applied.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
