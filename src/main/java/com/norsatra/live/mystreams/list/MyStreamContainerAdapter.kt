/*
 * Renders one row per MyStreamsContainerItem, each with a title resolved from its list type and a
 * nested RecyclerView driven by its own MyStreamsAdapter. Binding a row pushes the container's
 * items into the nested adapter, and on that holder's first bind only it builds a single-choice
 * SelectionTracker over the nested list and gives it to the nested adapter. Selecting an item in
 * any row forwards that item's id to onItemSelected, so the host sets that callback to react to
 * taps.
 */
package com.norsatra.live.mystreams.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.live.databinding.ListItemMyStreamContainerBinding

internal class MyStreamContainerAdapter :
    ListAdapter<MyStreamsContainerItem, MyStreamContainerAdapter.ViewHolder>(DiffCallback()) {
    inner class ViewHolder(val binding: ListItemMyStreamContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each view holder owns one nested adapter for its whole life; when the holder is
         * recycled, bind replaces only the adapter's list.
         */
        val adapter = MyStreamsAdapter()
        private var selectionTracker: SelectionTracker<Long>? = null
        fun bind(myStreamsContainerItem: MyStreamsContainerItem) {
            binding.isEmpty = myStreamsContainerItem.items.isEmpty()
            // The nested adapter's live flag is true only for the UPCOMING category; ATTENDED rows
            // set it to false.
            adapter.isLive = myStreamsContainerItem.type == MyStreamsListType.UPCOMING
            val type = binding.root.context.getString(myStreamsContainerItem.type.titleId)
            binding.titleTv.text = type
            adapter.submitList(myStreamsContainerItem.items)
            binding.recyclerView.adapter = adapter

            // The tracker is built once per holder; later binds return here, so a recycled holder
            // keeps the tracker and the title-based id from its first bind.
            if (selectionTracker != null) return
            // The list title doubles as the selection id of the tracker
            val tracker = SelectionTracker.Builder<Long>(
                type,
                binding.recyclerView,
                LiveStreamListItemKeyProvider(adapter),
                LiveStreamListItemDetailsLookup(binding.recyclerView),
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
                .build()
            // Storing the tracker makes the early return above fire on every later bind of this
            // holder.
            selectionTracker = tracker
            adapter.tracker = tracker
            tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onItemStateChanged(key: Long, selected: Boolean) {
                    super.onItemStateChanged(key, selected)
                    // Only selections are forwarded; deselections are ignored, including the one
                    // the single-choice predicate causes when another item is picked. Example:
                    // tapping id 7 then id 9 calls onItemSelected(7) and then onItemSelected(9).
                    if (selected)
                        onItemSelected?.invoke(key)
                }
            })
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MyStreamsContainerItem>() {
        override fun areItemsTheSame(
            oldItem: MyStreamsContainerItem,
            newItem: MyStreamsContainerItem
        ): Boolean {
            // Rows are matched by list equality, not by type, so a row whose list changes is seen
            // as one row removed and another inserted rather than as an update.
            return oldItem.items == newItem.items
        }

        override fun areContentsTheSame(
            oldItem: MyStreamsContainerItem,
            newItem: MyStreamsContainerItem
        ): Boolean {
            // This is the same test as above, so a matched row always counts as unchanged and gets
            // no change notification.
            return oldItem.items == newItem.items
        }
    }

    var onSeeAllSelected: ((type: MyStreamsListType) -> Unit)? = null
    /**
     * Receives the selection key from any row's tracker, which is the id of the nested stream
     * item.
     */
    var onItemSelected: ((id: Long) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemMyStreamContainerBinding.inflate(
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
