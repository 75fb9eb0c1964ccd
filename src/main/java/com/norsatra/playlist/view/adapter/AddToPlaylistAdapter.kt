/*
 * Shows a picker list for adding one media item, `mediaId`, to playlists: row 0 is an "add new
 * playlist" entry and each later row is a playlist with a checkbox. `setPlaylists` loads the
 * playlists and pre-checks those whose `mediaIds` already contain `mediaId`. Each checkbox click
 * updates two lists: the checked playlists, and the playlists that would be left empty. It then
 * passes both lists to `playlistsSelected`. Adapter positions are one higher than indexes into
 * `playlists`.
 */
package com.norsatra.playlist.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.R
import com.norsatra.databinding.ViewListItemPlaylistAddNewBinding
import com.norsatra.databinding.ViewListItemPlaylistCheckboxBinding
import com.norsatra.sdk.playlist.Playlist

class AddToPlaylistAdapter(
    val mediaId: Long,
    val addNewPlaylist: () -> Unit,
    val playlistsSelected: (List<Playlist>, List<Playlist>) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var playlists: List<Playlist> = mutableListOf()
    private var selectedPlaylists = mutableListOf<Playlist>()
    private var toBeRemovedPlaylists = mutableListOf<Playlist>()

    fun setPlaylists(playlists: List<Playlist>) {
        // The list is replaced only when the ids or their order differ, so ids [3, 5] arriving
        // again with changed `mediaIds` leave the rows and checks as they were.
        if (this.playlists.map { it.id } != playlists.map { it.id }) {
            this.playlists = playlists
            selectedPlaylists =
                playlists.filter { (it.mediaIds ?: emptyList()).contains(mediaId) }.toMutableList()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NEW -> {
                val binding: ViewListItemPlaylistAddNewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_list_item_playlist_add_new,
                    parent,
                    false
                )
                AddNewPlaylistViewHolder(binding)
            }
            else -> {
                val binding: ViewListItemPlaylistCheckboxBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_list_item_playlist_checkbox,
                    parent,
                    false
                )
                CheckboxPlaylistViewHolder(binding)
            }
        }
    }

    // One extra row for the "add new playlist" entry at the top
    override fun getItemCount() = playlists.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddToPlaylistAdapter.AddNewPlaylistViewHolder -> {
                // This row has no data; it only wires the tap to `addNewPlaylist`.
                holder.bind()
            }
            is AddToPlaylistAdapter.CheckboxPlaylistViewHolder -> {
                // The minus one skips the "add new" row, so position 1 binds `playlists[0]`.
                holder.bind(playlists[position - 1])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_NEW
            else -> VIEW_TYPE_NORMAL
        }
    }

    inner class AddNewPlaylistViewHolder(val binding: ViewListItemPlaylistAddNewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnClickListener {
                addNewPlaylist()
            }
        }
    }

    inner class CheckboxPlaylistViewHolder(val binding: ViewListItemPlaylistCheckboxBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(playlist: Playlist) {
            binding.playlist = playlist

            binding.root.setOnClickListener {
                // A tap on the row goes through the checkbox's own click, so the toggle and the
                // listener below run the same way as a direct tap.
                binding.checkbox.performClick()
            }

            // Recycled holders get their checked state from `selectedPlaylists`, not from whatever
            // playlist they showed before.
            binding.checkbox.isChecked = selectedPlaylists.contains(playlist)

            binding.checkbox.setOnClickListener {
                // `performClick` on a checkbox toggles it before calling this listener, so
                // `isChecked` is already the new state here.
                if (binding.checkbox.isChecked) {
                    selectedPlaylists.add(playlist)
                    // Checking a playlist again takes back any earlier empty-playlist mark for it.
                    toBeRemovedPlaylists.remove(playlist)
                } else {
                    selectedPlaylists.remove(playlist)
                    // A playlist that only holds this media becomes empty once unchecked
                    val ids = playlist.mediaIds
                    // For example, `mediaIds` [`mediaId`] marks the playlist, while [`mediaId`, 9]
                    // or null does not.
                    if (ids != null && ids.size <= 1 && ids.contains(mediaId)) {
                        toBeRemovedPlaylists.add(playlist)
                    }
                }
                // The callback gets the adapter's own mutable lists on every click, whether the
                // box was checked or unchecked.
                playlistsSelected(selectedPlaylists, toBeRemovedPlaylists)
            }
        }
    }

    companion object {
        const val VIEW_TYPE_NEW = 0
        const val VIEW_TYPE_NORMAL = 1
    }
}
