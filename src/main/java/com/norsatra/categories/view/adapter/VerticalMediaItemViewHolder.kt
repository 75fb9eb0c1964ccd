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

    private val defaultDescriptionDrawables = binding.description.compoundDrawables
    private val defaultDescriptionDrawablesRelative = binding.description.compoundDrawablesRelative
    private val defaultViewedProgressVisibility = binding.viewedProgress.visibility

    fun setMedia(media: Media) {
        binding.media = media

        // Documents drop the description's drawables and hide the progress bar while keeping its
        // space (INVISIBLE, not GONE). Other media get the layout's initial drawables and visibility back.
        if (media.isDocument) {
            binding.description.setCompoundDrawables(null, null, null, null)
            binding.viewedProgress.visibility = View.INVISIBLE
        } else {
            restoreDescriptionDrawables()
            binding.viewedProgress.visibility = defaultViewedProgressVisibility
        }

        binding.coverImage.load(media.coverArt?.original)

        binding.cardView.setOnClickListener { onItemSelected(media) }

        binding.liveCardFlag.setStatus(media.streamInfo?.streamStatus)
        // A null islocked is treated as unlocked. Lock taps reach onLockedClickListener only when
        // it is true, and do nothing if no callback was passed.
        media.islocked?.let {
            if (it) {
                binding.imageViewIcLock.setOnClickListener {
                    onLockedClickListener?.invoke(media)

                }
            }
        }
    }

    private fun restoreDescriptionDrawables() {
        val relative = defaultDescriptionDrawablesRelative
        if (relative[0] != null || relative[2] != null) {
            binding.description.setCompoundDrawablesRelative(relative[0], relative[1], relative[2], relative[3])
        } else {
            val d = defaultDescriptionDrawables
            binding.description.setCompoundDrawables(d[0], d[1], d[2], d[3])
        }
    }

    fun setRatingsEnabled(enabled: Boolean) {
        binding.setRatingsEnabled(enabled)
    }
}
