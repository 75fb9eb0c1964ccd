/*
 * Shows one playlist as a vertical card: bind puts the playlist into the layout binding, starts a
 * Coil load of its cover image into the card's image view, and sends card taps to the callback
 * given at construction. The companion factory inflates the card layout and wraps it in a holder.
 */
package com.norsatra.playlist.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.norsatra.databinding.ViewListCardVerticalPlaylistBinding
import com.norsatra.sdk.playlist.Playlist

class PlaylistViewHolder(val binding: ViewListCardVerticalPlaylistBinding,
                         val onPlaylistSelected: (Playlist) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(playlist: Playlist) {
        // Hands the playlist to the layout's data-binding variable so the layout fills its own
        // text fields from it.
        binding.playlist = playlist

        // Enqueue image request using Coil
        with(binding.coverImage) {
            // The loader and request are built from the image view's context, and enqueue returns
            // at once while the image loads asynchronously into the view set as target.
            val imageLoader = Coil.imageLoader(this.context)
            val request = ImageRequest.Builder(this.context)
                .data(playlist.fullImageUrl) // Set the image URL
                .target(this) // Set the target ImageView
                .build()
            imageLoader.enqueue(request) // Enqueue the request with Coil's ImageLoader
        }

        // The listener is set again on every bind, so a recycled holder reports the playlist it
        // now shows, not the one it showed first.
        binding.root.setOnClickListener {
            onPlaylistSelected(playlist)
        }
    }

    companion object {
        fun new_(parent: ViewGroup,
                 onPlaylistSelected: (Playlist) -> Unit): PlaylistViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself; the parent is passed only so the layout params resolve.
            val binding = ViewListCardVerticalPlaylistBinding.inflate(layoutInflater, parent, false)
            return PlaylistViewHolder(binding, onPlaylistSelected)
        }
    }
}
