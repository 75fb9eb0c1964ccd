/*
 * Shows one row per playlist and reports a row selection through `onPlaylistSelected`. It uses
 * playlist ids as stable RecyclerView ids. `setPlaylists` replaces the whole list and redraws
 * every row.
 */
package com.norsatra.playlist.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.sdk.playlist.Playlist

class PlaylistAdapter(private val onPlaylistSelected: (Playlist) -> Unit) :
    RecyclerView.Adapter<PlaylistViewHolder>() {
    private var playlists: List<Playlist> = emptyList()

    init {
        // Stable ids make RecyclerView match rows by `getItemId`, so playlist ids need to be
        // unique.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The guard returns 0 instead of indexing into an empty list.
        return if (playlists.isEmpty()) {
            0
        } else {
            playlists[position].id
        }
    }

    fun setPlaylists(playlists: List<Playlist>) {
        this.playlists = playlists
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        // Each holder is created with the same selection callback.
        return PlaylistViewHolder.new_(parent, onPlaylistSelected)
    }

    override fun getItemCount() = playlists.size

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        holder.bind(playlists[position])
    }
}
