/*
 * Fills one related-media card from a Media: binding flags, a Coil-loaded cover thumbnail, viewed
 * progress, live status, a duration icon, download state and edit controls. setMedia covers the
 * card's content, and setIsEditing separately shows or hides the editing controls. All download UI
 * comes from media.download, and a missing download is treated like UNAVAILABLE.
 */
package com.norsatra.media.view.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.norsatra.R
import com.norsatra.databinding.ViewListCardMediaRelatedItemBinding
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.media.entity.Media
import kotlin.math.roundToInt

class RelatedMediaItemViewHolder(
    val binding: ViewListCardMediaRelatedItemBinding,
    val onItemSelectedListener: (Media) -> Unit,
    val onDeleteSelected: ((Media) -> Unit)? = null,
    val onLockedClickListener: ((Media) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    fun setMedia(media: Media, isPlaying: Boolean,ratingEnable : Boolean) {
        // The delete button hides the item view, so a holder reused for another row must be made
        // visible again here.
        itemView.isVisible = true
        binding.ratingsEnabled = ratingEnable
        binding.media = media
        binding.isPlaying = isPlaying

        // bind the card items
        binding.cardImage.apply {
            val imageUrl =  media.coverArt?.thumbnail
            val loader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this)
                .build()
            loader.enqueue(request)
        }

        // bind the click event
        binding.cardView.setOnClickListener { onItemSelectedListener(media) }

        binding.cardItemViewedProgress.setPercent(media.viewedPercent)
        binding.cardLiveFlag.setStatus(media.streamInfo?.streamStatus)

        // bind the duration icon
        // MediaDownload progress setup
        when (media.isStream || media.isDocument) {
            false -> binding.cardDescription.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_clock,
                0,
                0,
                0
            )
            else -> binding.cardDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        when (media.isDocument) {
            true -> binding.cardDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            else -> {}
        }

        val progress = media.download

        // Maps the download state to an icon: DOWNLOADED and DOWNLOADING each get their own cloud
        // icon, while UNAVAILABLE or no download gets none.
        val iconId = when (progress?.state) {
            DownloadStatus.DOWNLOADED -> R.drawable.ic_cloud_downloaded
            DownloadStatus.DOWNLOADING -> R.drawable.ic_cloud_download
            DownloadStatus.UNAVAILABLE, null -> null
        }

        progress?.also {
            if (iconId != null) {
                binding.downloadIcon.isVisible = true
                binding.downloadIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        iconId
                    )
                )
            }
        }

        // This hides the icon whenever no icon was chosen, including when the media has no
        // download at all.
        if (iconId == null) {
            binding.downloadIcon.isGone = true
        }

        // True only when a download exists and its state is not UNAVAILABLE.
        binding.isDownload =
            progress?.let {
                return@let (progress.state != DownloadStatus.UNAVAILABLE)
            } ?: false

        // attach text msg
        binding.downloadProgress.text =
            progress?.takeIf { progress.state == DownloadStatus.DOWNLOADING }.run {
                // This rounds the progress, so 42.6 gives "43%  ", while 0.3 rounds to 0 and shows
                // "Queued  ". It is empty when the download is absent or not downloading.
                this?.run { "${if (this.progress.roundToInt() > 0) "${this.progress.roundToInt()}%  " else "Queued  "}" } ?: ""
            }

        binding.downloadProgress.isVisible =
            (progress?.state ?: DownloadStatus.UNAVAILABLE) == DownloadStatus.DOWNLOADING

        // media edit parts
        binding.deleteButton.setOnClickListener {onDeleteSelected?.invoke(media); itemView.isGone = true }
        // The lock listener is attached only when islocked is true, and a null value counts as
        // unlocked.
        if(media.islocked == true){
            binding.imageViewIcLock.setOnClickListener {

                onLockedClickListener?.invoke(media)
            }
        }

    }

    // set is editing
    fun setIsEditing(isEditing: Boolean) {
        when (isEditing) {
            true -> binding.editingLayout.isVisible = true
            false -> binding.editingLayout.isGone = true
        }
    }
}
