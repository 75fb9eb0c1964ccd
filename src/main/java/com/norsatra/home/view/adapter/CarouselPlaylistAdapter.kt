/*
 * Draws playlists as cards and hands onItemSelected to each holder. setPlaylists replaces the
 * whole list and redraws every row.
 */
package com.norsatra.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewListCardPlaylistBinding
import com.norsatra.home.view.adapter.viewholder.HomeSectionPlaylistItemViewHolder
import com.norsatra.sdk.playlist.Playlist

class CarouselPlaylistAdapter(private val onItemSelected: (Playlist) -> Unit) :
    RecyclerView.Adapter<HomeSectionPlaylistItemViewHolder>() {

    private var playlists = listOf<Playlist>()

    fun setPlaylists(playlists: List<Playlist>) {
        this.playlists = playlists
        notifyDataSetChanged()
    }

  override fun getItemCount(): Int {
      return playlists.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSectionPlaylistItemViewHolder {
        // Inflated without a parent, so the root layout_width and layout_height of the card layout
        // are not applied. The layout manager gives the row its default layout params instead.
        val binding = ViewListCardPlaylistBinding.inflate(LayoutInflater.from(parent.context))
        return HomeSectionPlaylistItemViewHolder(binding, onItemSelected)
  }

  override fun onBindViewHolder(
      holder: HomeSectionPlaylistItemViewHolder,
      position: Int
  ) {
      // The position comes from the RecyclerView and stays below playlists.size, because the list
      // changes only through setPlaylists, which notifies.
      holder.setPlaylist(playlists[position])
    }
}
