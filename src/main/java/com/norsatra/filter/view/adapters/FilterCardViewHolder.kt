/*
 * Binds one filter card: it sets the layout's binding variables, loads the filter's image into the
 * card's image view with Coil, and wires a tap on the card to the callback from the adapter. The
 * image size depends on the screen. When getScreenSizeInches reports 6.5 or more, the large image
 * is requested; otherwise the thumbnail is requested. If any step of binding throws, the thumbnail
 * is requested instead, so the card still starts an image load.
 */
package com.norsatra.filter.view.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.norsatra.databinding.ViewFilterCardBinding
import com.norsatra.extensions.getScreenSizeInches
import com.norsatra.sdk.filters.entity.Filter

class FilterCardViewHolder(private val binding: ViewFilterCardBinding,
                           private val onFilterSelected: (filter: Filter) -> Unit) : RecyclerView.ViewHolder(binding.root){

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the item view
         * itself.
         */
        fun new(parent: ViewGroup, onFilterSelected: (filter: Filter) -> Unit): FilterCardViewHolder {
            val binding =
                ViewFilterCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterCardViewHolder(binding, onFilterSelected)
        }
    }

    /**
     * Runs on every bind, so a recycled card gets new binding variables, a new image request and a
     * click listener that replaces the previous one.
     */
    fun setFilter(filter: Filter, isCategoryfilter: Boolean) {
        var imageUrl: String? = null
        try {
            binding.isCategoryfilter = isCategoryfilter
            binding.filter = filter

            val ctx = binding.root.context
            val screenSize = getScreenSizeInches(ctx)
            if(screenSize >= 6.5f) {
                Log.i("FilterAdapter", "// 6.5-inch device or bigger")
                imageUrl = filter.image?.large
                val imageLoader = binding.imageView.context.imageLoader
                val request = ImageRequest.Builder(binding.imageView.context)
                    .data(imageUrl)
                    .target(binding.imageView)
                    .build()
                imageLoader.enqueue(request)
            } else {
                Log.i("FilterAdapter", "Smaller device")
                imageUrl = filter.image?.thumbnail
                val imageLoader = binding.imageView.context.imageLoader
                val request = ImageRequest.Builder(binding.imageView.context)
                    .data(imageUrl)
                    .target(binding.imageView)
                    .build()
                imageLoader.enqueue(request)
            }

            binding.filterCard.setOnClickListener {
                onFilterSelected.invoke(filter)
            }

        } catch (exception: Exception) {
            // Whichever step failed, this path requests the thumbnail URL, which may be null when
            // the filter has no image.
            exception.printStackTrace()
            imageUrl = filter.image?.thumbnail
            val imageLoader = binding.imageView.context.imageLoader
            val request = ImageRequest.Builder(binding.imageView.context)
                .data(imageUrl)
                .target(binding.imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }
}
