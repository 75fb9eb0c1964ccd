/*
 * Draws a list of media as cards, using each item's resourceId as its stable id. Assigning media
 * redraws every row. The ratings flag and the item are pushed into the holder on each bind.
 */
package com.norsatra.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewListCardMediaBinding
import com.norsatra.home.view.adapter.viewholder.HomeSectionMediaItemViewHolder
import com.norsatra.sdk.media.entity.Media

class CarouselMediaAdapter(
    private val onItemSelected: (Media) -> Unit,
    private val onLockedClickListener: ((Media) -> Unit)? = null
) :
    RecyclerView.Adapter<HomeSectionMediaItemViewHolder>() {
    /**
     * Assigning a new list always triggers a full redraw, even when the new list equals the old
     * one.
     */
    var media = listOf<Media>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var ratingsEnabled = false

    init {
        // Set in init because stable ids cannot be turned on once an observer is attached. It
        // relies on each resourceId being unique within the list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // When the list is empty this returns 0. Otherwise position must be below media.size.
        return if (media.isEmpty()) {
            return 0
        } else {
            media[position].resourceId
        }
    }

    /**
     * This does not notify, so already bound cards keep their old setting until they are rebound.
     */
    fun setRatingsEnabled(enabled: Boolean) {
        ratingsEnabled = enabled
    }

    override fun getItemCount(): Int {
        return media.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeSectionMediaItemViewHolder {
        val binding = ViewListCardMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeSectionMediaItemViewHolder(binding, onItemSelected, onLockedClickListener)
    }

    override fun onBindViewHolder(holder: HomeSectionMediaItemViewHolder, position: Int) {
        holder.setRatingsEnabled(ratingsEnabled)
        holder.setMedia(media[position])
    }
}
