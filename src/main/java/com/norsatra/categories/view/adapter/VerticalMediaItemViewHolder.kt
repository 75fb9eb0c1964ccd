/*
 * Binds one media item to a vertical list card. It sets the binding's media, loads the original
 * cover art and sends card taps to onItemSelected. For locked items, lock-icon taps go to the
 * optional onLockedClickListener. setRatingsEnabled toggles ratings on the binding separately.
 */
package com.norsatra.categories.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.norsatra.databinding.ViewListCardVerticalMediaBinding
import com.norsatra.sdk.media.entity.Media

class VerticalMediaItemViewHolder(
    val binding: ViewListCardVerticalMediaBinding,
    val onItemSelected: (Media) -> Unit,
    val onLockedClickListener: ((Media) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    fun setMedia(media: Media) {
        binding.media = media

        // These views are changed only for documents; for other media this method leaves them as
        // they are.
        if (media.isDocument) {
            binding.description.setCompoundDrawables(null, null, null, null)
            binding.viewedProgress.visibility = View.INVISIBLE
        }

        binding.coverImage.load(media.coverArt?.original)

        binding.cardView.setOnClickListener { onItemSelected(media) }

        binding.liveCardFlag.setStatus(media.streamInfo?.streamStatus)
        // When islocked is null or false, no lock listener is set. When onLockedClickListener is
        // null, tapping the lock does nothing.
        media.islocked?.let {
            if (it) {
                binding.imageViewIcLock.setOnClickListener {
                    onLockedClickListener?.invoke(media)

                }
            }
        }
    }

    fun setRatingsEnabled(enabled: Boolean) {
        binding.setRatingsEnabled(enabled)
    }
}
