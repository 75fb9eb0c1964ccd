/*
 * Binds one playlist into a list card. setPlaylist gives the playlist to the data-binding layout,
 * queues a Coil request that loads its full image URL into the cover view, and sends card taps to
 * onItemSelected.
 */
package com.norsatra.home.view.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.norsatra.databinding.ViewListCardPlaylistBinding
import com.norsatra.sdk.playlist.Playlist

class HomeSectionPlaylistItemViewHolder(
    val binding: ViewListCardPlaylistBinding,
    val onItemSelected: (Playlist) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun setPlaylist(playlist: Playlist) {
        binding.playlist = playlist

        val coverImage = binding.coverImage
        val imageLoader: ImageLoader = Coil.imageLoader(coverImage.context)
        // The request is only queued, so setPlaylist returns before the image appears.
        imageLoader.enqueue(
            ImageRequest.Builder(coverImage.context)
                .data(playlist.fullImageUrl)
                .target(coverImage)
                .build()
        )

        binding.cardView.setOnClickListener {
            onItemSelected.invoke(playlist)
        }
    }
}
