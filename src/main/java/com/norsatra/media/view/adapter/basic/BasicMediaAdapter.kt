/*
 * Shows a list of Media as vertical cards in a RecyclerView. setMedia replaces the whole list and
 * redraws it. Each bind first passes the current ratings flag, then the item, to a
 * BasicMediaItemViewHolder that holds both click callbacks.
 */
package com.norsatra.media.view.adapter.basic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsatra.databinding.ViewListCardVerticalMediaBinding
import com.norsatra.sdk.media.entity.Media

class BasicMediaAdapter(
    private val onItemSelected: (Media) -> Unit,
    private val onLockedClickListener: ((Media) -> Unit)? = null
) : RecyclerView.Adapter<BasicMediaItemViewHolder>() {

    private var media: List<Media> = emptyList()
    private var ratingsEnabled = false

    init {
        // With stable ids, RecyclerView matches rows by getItemId across notifyDataSetChanged, so
        // each item's resourceId should differ.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id is the item's resourceId; an empty list yields 0.
        return if (media.isEmpty()) 0 else media[position].resourceId
    }

    fun setMedia(media: List<Media>) {
        this.media = media
        notifyDataSetChanged()
    }

    /**
     * No notify call follows, so the flag reaches only rows bound after this.
     */
    fun setRatingsEnabled(enabled: Boolean) {
        this.ratingsEnabled = enabled
    }

    override fun getItemCount(): Int {
        return media.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicMediaItemViewHolder {
        return BasicMediaItemViewHolder(
            ViewListCardVerticalMediaBinding.inflate(
                LayoutInflater.from(parent.context)
            ),
            onItemSelected,
            onLockedClickListener
        )
    }

    override fun onBindViewHolder(holder: BasicMediaItemViewHolder, position: Int) {
        holder.setRatingsEnabled(ratingsEnabled)
        holder.setMedia(media[position])
    }
}
