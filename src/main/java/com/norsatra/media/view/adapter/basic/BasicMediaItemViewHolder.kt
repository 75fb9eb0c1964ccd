/*
 * Fills one card binding from a Media: it sets data-binding variables, loads the cover with Coil
 * and connects card taps to onItemSelected. For locked items it also connects the lock icon to
 * onLockedClickListener. setMedia runs on every bind, so each bind sets the listeners again for
 * its item.
 */
package com.norsatra.media.view.adapter.basic

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.norsatra.databinding.ViewListCardVerticalMediaBinding
import com.norsatra.sdk.media.entity.Media

class BasicMediaItemViewHolder constructor(
    val binding: ViewListCardVerticalMediaBinding,
    val onItemSelected: (Media) -> Unit,
    val onLockedClickListener: ((Media) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    fun setMedia(media: Media) {
        binding.media = media

        // For documents, the description loses its compound drawables and the viewed-progress bar
        // is hidden.
        if (media.isDocument) {
            binding.description.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
            binding.viewedProgress.isInvisible = true
        }

        binding.coverImage.load(media.coverArt?.original) {
            target(binding.coverImage)
        }

        binding.cardView.setOnClickListener {
            onItemSelected(media)
        }

        binding.showDelete = false

        // islocked is nullable; null is handled like false, so no lock listener is set.
        if (media.islocked == true) {
            binding.imageViewIcLock.setOnClickListener {
                onLockedClickListener?.invoke(media)
            }
        }
    }

    fun setRatingsEnabled(enable: Boolean) {
        binding.ratingsEnabled = enable
    }
}
