/*
 * Binds one downloaded Media row. It sets the data-binding variable, queues a cover image load
 * with Coil, and wires card, delete and lock clicks to the callbacks. Document media lose the
 * description drawables and the viewed-progress bar.
 */
package com.norsatra.offline.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.norsatra.databinding.ViewListCardVerticalMediaBinding
import com.norsatra.sdk.media.entity.Media

class OfflineMediaItemViewHolder(
    val binding: ViewListCardVerticalMediaBinding,
    val onItemSelected: (Media) -> Unit,
    val onDeleteSelected: (Media) -> Unit,
    val onLockedClickListener: ((Media?) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    fun setMedia(media: Media) {
        binding.media = media

        if (media.isDocument) {
            binding.description.setCompoundDrawables(null, null, null, null)
            binding.viewedProgress.visibility = View.INVISIBLE
        }
        val url: String? = media.coverArt?.original

        val imageView = binding.coverImage

        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .build()
        )

        binding.cardView.setOnClickListener { onItemSelected.invoke(media) }

        // The delete button is shown for every row bound here.
        binding.showDelete = true
        binding.deleteButton.setOnClickListener { onDeleteSelected.invoke(media) }

        // The lock listener is set only when islocked is exactly true, so a null value counts as
        // unlocked.
        if (media.islocked == true) {
            binding.imageViewIcLock.setOnClickListener {
                onLockedClickListener?.invoke(media)
            }
        }

    }
}
