/*
 * Binds the stream items inside one category row and gives each view holder the position and id
 * that the selection library uses to identify a touched item. The container adapter sets isLive
 * and tracker from outside before the list is shown. isLive decides whether the live tag view gets
 * a headline and, for streams not on air, a start date. Items are diffed by id, and full equality
 * decides whether a matched item is rebound.
 */
package com.norsatra.live.mystreams.list

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.live.databinding.ListItemMyStreamBinding
import com.norsatra.live.utils.getLiveIn
import com.norsatra.sdk.live.entity.StreamState

internal class MyStreamsAdapter :
    ListAdapter<MyLiveStreamListItem, MyStreamsAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(val binding: ListItemMyStreamBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MyLiveStreamListItem) {
            binding.item = item
            binding.isLive = isLive
            if (isLive) {
                // The headline comes from getLiveIn on the item; an ON_AIR stream shows only this
                // headline, while any other state also shows its start date.
                binding.liveTagView.setHeadline(item.getLiveIn())
                if (item.streamStatus != StreamState.ON_AIR)
                    binding.liveTagView.setDate(item.startDate)
            }
        }

        /**
         * The details lookup calls this for the touched child; it reads adapterPosition at call
         * time, so it reflects the holder's current place in the list.
         */
        fun getItemDetails() = object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition() = adapterPosition
            override fun getSelectionKey() = getItem(adapterPosition).id
            // Any touch point on the item counts as a hotspot, so a single tap selects without a
            // long press.
            override fun inSelectionHotspot(e: MotionEvent) = true
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MyLiveStreamListItem>() {
        override fun areItemsTheSame(
            oldItem: MyLiveStreamListItem,
            newItem: MyLiveStreamListItem
        ): Boolean {
            // The id is also the Long selection key, so keys stay stable across list updates.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MyLiveStreamListItem,
            newItem: MyLiveStreamListItem
        ): Boolean {
            return oldItem == newItem
        }

    }

    var isLive = false
    var tracker:SelectionTracker<Long>?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemMyStreamBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

}
