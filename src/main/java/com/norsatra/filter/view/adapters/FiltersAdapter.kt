/*
 * Feeds the filter list to a RecyclerView that mixes heading rows and card rows. Each
 * FilterItemView's type picks the view type, which decides the holder built in onCreateViewHolder.
 * onBindViewHolder then passes the item's filter on and adds the isCategoryfilter flag for cards.
 * setItems replaces the whole list at once.
 */
package com.norsatra.filter.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.filter.viewmodel.FilterItemView
import com.norsatra.filter.viewmodel.FilterType
import com.norsatra.sdk.filters.entity.Filter

class FiltersAdapter(private val isCategoryfilter: Boolean = false,
    private val onFilterSelected: (filter: Filter) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_FILTER = 1
    }

    private var items = emptyList<FilterItemView>()

    init {
        // The stable ids come from getItemId, which uses each filter's id.
        setHasStableIds(true)
    }

    fun setItems(items: List<FilterItemView>) {
        this.items = items
        // The whole list is redrawn on each update, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        if (items.isEmpty()) return 0
        else return items[position].filter.id.toLong()
    }

    override fun getItemViewType(position: Int) = when(items[position].type) {
        FilterType.TITLE -> VIEW_TYPE_TITLE
        FilterType.FILTER -> VIEW_TYPE_FILTER
    }

    /**
     * Any view type other than the title type yields a card holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == VIEW_TYPE_TITLE) {
        FilterTitleViewHolder.new(parent)
    } else {
        FilterCardViewHolder.new(parent, onFilterSelected)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is FilterTitleViewHolder) {
            holder.setFilter(this.items[position].filter)
        } else if (holder is FilterCardViewHolder) {
            holder.setFilter(this.items[position].filter, this.isCategoryfilter)
        }
    }
}
