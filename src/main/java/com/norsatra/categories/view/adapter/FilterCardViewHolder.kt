/*
 * Binds one filter to a card in a RecyclerView list, choosing a large or thumbnail image by screen
 * size and passing taps to the callback given at construction. The companion's new_ inflates the
 * card layout and builds the holder around it.
 */
package com.norsatra.categories.view.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.norsatra.databinding.ViewFilterCardBinding
import com.norsatra.extensions.getScreenSizeInches
import com.norsatra.sdk.filters.entity.Filter

class FilterCardViewHolder(
    private val binding: ViewFilterCardBinding,
    private val onFilterSelected: (Filter) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun setFilter(filter: Filter, isCategoryfilter: Boolean) {
        try {
            binding.isCategoryfilter = isCategoryfilter
            binding.filter = filter
            // The comparison is inclusive: a 6.5-inch screen loads the large image and a 6.4-inch
            // screen loads the thumbnail. A null image passes null to load.
            val isbigger = getScreenSizeInches(binding.root.context) >= 6.5f
            if (isbigger) {
                Log.i("CategoryFiltersAdapter", "// 6.5-inch device or bigger")
                binding.imageView.load(filter.image?.large)
            } else {
                Log.i("CategoryFiltersAdapter", "Smaller device")
                binding.imageView.load(filter.image?.thumbnail)
            }


            binding.filterCard.setOnClickListener { onFilterSelected(filter) }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.imageView.load(filter.image?.thumbnail)
        }
    }

    companion object {
        fun new_(parent: ViewGroup, onFilterSelected: (Filter) -> Unit): FilterCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds holder views itself. The parent
            // supplies only the layout params.
            val binding = ViewFilterCardBinding.inflate(inflater, parent, false)
            return FilterCardViewHolder(binding, onFilterSelected)
        }
    }
}
