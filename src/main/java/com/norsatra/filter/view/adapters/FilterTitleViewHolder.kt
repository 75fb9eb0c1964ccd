/*
 * Shows a section heading in the filter list: it only puts the filter's name into the layout's
 * title variable and sets no click handling.
 */
package com.norsatra.filter.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewFilterTitleBinding
import com.norsatra.sdk.filters.entity.Filter

class FilterTitleViewHolder(private val binding: ViewFilterTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun new(parent: ViewGroup): FilterTitleViewHolder {
            val binding =
                ViewFilterTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterTitleViewHolder(binding)
        }
    }

    /**
     * Each rebind replaces the title, so a recycled heading shows the new filter's name.
     */
    fun setFilter(filter: Filter) {
        binding.title = filter.name
    }
}
