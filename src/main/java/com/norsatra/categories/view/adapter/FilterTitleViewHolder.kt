/*
 * Holds a title row in the filters list. setFilter shows only the filter's name and sets no click
 * handling.
 */
package com.norsatra.categories.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewFilterTitleBinding
import com.norsatra.sdk.filters.entity.Filter

class FilterTitleViewHolder(
    private val binding: ViewFilterTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun setFilter(filter: Filter) {
        binding.title = filter.name
    }

    companion object {
        /**
         * The view is inflated without attaching, so RecyclerView can add it to the parent.
         */
        fun new_(parent: ViewGroup): FilterTitleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ViewFilterTitleBinding.inflate(inflater, parent, false)
            return FilterTitleViewHolder(binding)
        }
    }
}
