/*
 * Shows a mixed list of filter titles and filter cards. getItemViewType maps each FilterItemView's
 * type to one of two view types, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes the item's filter to it. Only card holders receive the selection
 * callback and the isCategoryfilter flag.
 */
package com.norsatra.categories.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsatra.filter.viewmodel.FilterItemView
import com.norsatra.filter.viewmodel.FilterType
import com.norsatra.sdk.filters.entity.Filter

internal class CategoryFiltersAdapter(
    private val isCategoryfilter: Boolean = false,
    private val onFilterSelected: (Filter) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_FILTER = 1
    }

    private var items: List<FilterItemView> = emptyList()

    init {
        // This must be set before the adapter is attached. Item ids then come from getItemId
        // below.
        setHasStableIds(true)
    }

    fun setItems(items: List<FilterItemView>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        if (items.isEmpty()) {
            return 0L
        }

        // The id is the filter's own id, so a title and a card that wrap the same filter get the
        // same item id.
        return items[position].filter.id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
      return  when(items[position].type){
          FilterType.TITLE -> VIEW_TYPE_TITLE
          FilterType.FILTER -> VIEW_TYPE_FILTER
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = if (viewType == VIEW_TYPE_TITLE) FilterTitleViewHolder.new_(parent)
        else FilterCardViewHolder.new_(parent, onFilterSelected)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterTitleViewHolder) {
            holder.setFilter(items[position].filter)
        } else if (holder is FilterCardViewHolder) {
            // Title holders never see isCategoryfilter; only cards are rendered differently for
            // category filters.
            holder.setFilter(items[position].filter, isCategoryfilter)
        }
    }

}
