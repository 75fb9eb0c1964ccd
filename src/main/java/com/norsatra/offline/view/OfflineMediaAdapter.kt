/*
 * Feeds a RecyclerView with a delete-all header at position 0 followed by one row per Media, so
 * each media index is the adapter position minus one. setMedia replaces the list and redraws every
 * row. The header holder needs no binding, while item holders get their Media in onBindViewHolder.
 * Item clicks also pass the whole current list; delete and lock clicks go through unchanged.
 */
package com.norsatra.offline.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewCardDeleteOfflineMediaBinding
import com.norsatra.databinding.ViewListCardVerticalMediaBinding
import com.norsatra.sdk.media.entity.Media

class OfflineMediaAdapter(
    private val onItemSelected: (Media, List<Media>) -> Unit,
    private val onDeleteSelected: (Media) -> Unit,
    private val onDeleteAllSelected: () -> Unit,
    private val onLockedClickListener: ((Any?) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val DELETE_ALL: Int = 0
    private val OFFLINE_MEDIA_ITEM: Int = 1

    private var media: List<Media> = emptyList()

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The header's stable ID is its view type value, 0. A media row at position p uses media[p
        // - 1].resourceId, so position 3 gives the third item's ID.
        if (getItemViewType(position) == DELETE_ALL) return DELETE_ALL.toLong()
        if (media.isNullOrEmpty()) return DELETE_ALL.toLong()
        else return (media[position - 1].resourceId)
    }

    fun setMedia(media: List<Media>) {
        this.media = media
        notifyDataSetChanged()
    }

    // One extra row for the "delete all" header at position 0
    override fun getItemCount(): Int {
        return media.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) DELETE_ALL else OFFLINE_MEDIA_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == OFFLINE_MEDIA_ITEM) {
            val view = ViewListCardVerticalMediaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return OfflineMediaItemViewHolder(
                view,
                { media -> onItemSelected(media, this@OfflineMediaAdapter.media) },
                onDeleteSelected,
                onLockedClickListener
            )
        } else {
            val view = ViewCardDeleteOfflineMediaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return DeleteOfflineMediaViewHolder(view, onDeleteAllSelected)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OfflineMediaItemViewHolder) {
            // Position 0 is the header, so position 1 maps to media[0].
            holder.setMedia(media[position - 1])
        }
    }
}
