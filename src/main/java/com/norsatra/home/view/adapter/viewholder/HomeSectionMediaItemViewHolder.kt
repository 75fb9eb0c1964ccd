/*
 * Binds one media item into a list card. setMedia hands the item to the data-binding layout and
 * loads its cover art into the card image through Coil's shared image loader. It sends card taps
 * to onItemSelected and, for locked items, lock-icon taps to the optional locked callback.
 * setRatingsEnabled only forwards a flag to the binding.
 */
package com.norsatra.home.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.norsatra.databinding.ViewListCardMediaBinding
import com.norsatra.sdk.media.entity.Media

class HomeSectionMediaItemViewHolder(
    val binding: ViewListCardMediaBinding,
    val onItemSelected: (Media) -> Unit,
    val onLockedClickListener: ((Media) -> Unit)? = null
) :
    RecyclerView.ViewHolder(binding.root) {

    fun setMedia(media: Media) {
        binding.media = media

        // Documents drop the description's compound drawables and hide the viewing progress bar.
        if (media.isDocument) {
            binding.description.setCompoundDrawables(null, null, null, null)
            binding.viewedProgress.visibility = View.INVISIBLE
        }
        val coverImage = binding.coverImage
        val imageLoader: ImageLoader = Coil.imageLoader(coverImage.context)
        imageLoader.enqueue(
            ImageRequest.Builder(coverImage.context)
                .data(media.coverArt?.original)
                .target(coverImage)
                .build()
        )

        binding.cardView.setOnClickListener {
            onItemSelected.invoke(media)
        }

        if (media.islocked == true)
            binding.imageViewIcLock.setOnClickListener {
                onLockedClickListener?.invoke(media)
            }
    }

    fun setRatingsEnabled(enabled: Boolean) {
        binding.setRatingsEnabled(enabled)
    }
}
