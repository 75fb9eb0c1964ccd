/*
 * Shows one playlist and lets the user edit it, driven by LiveData from PlaylistViewModel. Each
 * list emitted for the id goes through setItems, which keeps the current Playlist in the playlist
 * field, hands the rows and the editing state to PlaylistDetailAdapter, and updates the title.
 * isEditing is shared by the toolbar, adapter, delete button and drag helper, and setEditing
 * changes all four together. setToolbar passes both the title and isEditing to setUpContainerView,
 * so it is rerun whenever editing changes. Save and delete each launch a coroutine, and the
 * adapter's offline toggle goes through onOfflineSelected to the resolution or delete-downloads
 * dialog.
 */
package com.norsatra.playlist.view.fragment

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentPlaylistDetailBinding
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.media.view.ResolutionSelectorDialogFragment
import com.norsatra.playlist.view.adapter.DragManageAdapter
import com.norsatra.playlist.view.adapter.PlaylistDetailAdapter
import com.norsatra.playlist.view.adapter.PlaylistDetailItem
import com.norsatra.playlist.viewmodel.PlaylistViewModel
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.download.utils.DownloadDialogManager
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One playlist (argument playlistId): its header and media. The toolbar's edit turns on editing:
 * the header's title and description, dragging the media to reorder them, removing media and the
 * delete button; save sends the changes.
 */
class PlaylistDetailFragment : BaseFragment() {

    companion object {
        /**
         * Key under which onViewCreated reads the playlist id as a Long.
         */
        const val ARG_PLAYLIST_ID = "playlistId"
    }

    lateinit var binding: FragmentPlaylistDetailBinding
    private val playlistViewModel: PlaylistViewModel by viewModel()
    /**
     * Taken from the first row of each emitted list. It stays null while loading and becomes null
     * again when an emitted list is empty.
     */
    private var playlist: Playlist? = null
    /**
     * Only setEditing changes this flag; setItems and setToolbar read it.
     */
    private var isEditing = false

    /**
     * The first callback opens a media item together with the rest of the playlist. The second
     * passes the offline toggle to onOfflineSelected.
     */
    private val adapter = PlaylistDetailAdapter(
        { media, otherMedia -> navigateToMediaDetail(media, otherMedia) },
        { playlist, offline -> onOfflineSelected(playlist, offline) },
        { }
    )

    /**
     * Attached to the list only while editing, so media are dragged only then.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("PlaylistDetailScreen")
        binding = FragmentPlaylistDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays true until the first list arrives.
        binding.isLoading = true
        // The rating flag comes from the preference file named by preference_file_key, under the
        // key "rating". A null context or a missing key gives false.
        val ratingsEnabled = context?.getSharedPreferences(
            context?.getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )?.getBoolean("rating", false) ?: false
        adapter.setRatingEnable(ratingsEnabled)
        binding.recyclerView.adapter = adapter
        // Drags are allowed only up and down, and 0 turns swiping off.
        itemTouchHelper = ItemTouchHelper(
            DragManageAdapter(adapter, requireContext(), ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        )
        binding.deletePlaylist.setOnClickListener { deletePlaylist() }
        // This runs before any playlist arrives, so the first title is null.
        setToolbar()

        // Null only when no arguments were passed.
        val playlistId = arguments?.getLong(ARG_PLAYLIST_ID)
        playlistId?.let { id ->
            playlistViewModel.getPlaylistDetailListItems(id).observe(viewLifecycleOwner) { items ->
                setItems(items)
            }
        }
    }

    private fun setItems(items: List<PlaylistDetailItem>) {
        // Read before the field is overwritten. If the first list is empty, the playlist stays
        // null and the next list still counts as the first.
        val firstPlaylist = this.playlist == null
        this.playlist = items.firstOrNull()?.playlist
        // isEditing is passed so that a list arriving mid-edit shows its rows in edit mode.
        adapter.setItems(items, isEditing)
        binding.isLoading = false
        setTitle(playlist?.title)

        // The download status is observed once, for the playlist first received.
        if (firstPlaylist) {
            playlist?.let { playlist ->
                playlistViewModel.getGroupDownloadStatus(playlist).observe(viewLifecycleOwner) {
                    adapter.setDownloadStatus(it)
                }
            }
        }
    }

    private fun setToolbar() {
        setUpContainerView(
            title = playlist?.title,
            showBack = true,
            showSave = isEditing,
            showEdit = !isEditing,
            onSaveClicked = { savePlaylist() },
            onEditClicked = { setEditing(true) }
        )
    }

    private fun setEditing(isEditing: Boolean) {
        this.isEditing = isEditing
        adapter.setEditing(isEditing)
        binding.deletePlaylist.isVisible = isEditing
        // Passing null detaches the helper, which ends dragging.
        itemTouchHelper.attachToRecyclerView(if (isEditing) binding.recyclerView else null)
        // Rebuilt so that save and edit swap places in the toolbar.
        setToolbar()
    }

    /**
     * Sends the removed media and the new order. On failure editing stays on.
     */
    private fun savePlaylist(): Job? {
        // A null from the adapter means nothing is sent and no loading is shown.
        val playlist = adapter.retrievePlaylist() ?: return null
        binding.isLoading = true
        return launch {
            val success = playlistViewModel.updatePlaylist(playlist)
            // Cleared whether or not the update succeeded.
            binding.isLoading = false
            if (success) {
                setEditing(false)
            }
        }
    }

    /**
     * Only success navigates back.
     */
    private fun deletePlaylist(): Job? {
        // Does nothing before the first playlist has arrived.
        val playlist = playlist ?: return null
        return launch {
            if (playlistViewModel.deletePlaylist(playlist)) {
                goBack()
            }
        }
    }

    private fun onOfflineSelected(playlist: Playlist?, offline: Boolean) {
        // Skips the toggle when the playlist is already in the requested mode, so no second
        // download or dialog starts.
        if (playlist == null || playlist.isOfflineMode == offline) return

        if (offline) {
            // Without a connection, offline mode is set back to false and no download starts.
            if (isOffline()) {
                showToast(getString(R.string.strYouAreNotConnectedToInternet))
                playlistViewModel.setPlaylistOffline(playlist, false)
                return
            }

            // The resolution dialog is shown right after this request, in the same call.
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // Picking a resolution downloads the playlist at that resolution. The other callback
            // sets offline mode back to false.
            ResolutionSelectorDialogFragment(
                { streamResolution: StreamResolution ->
                    playlistViewModel.downloadPlaylist(playlist, streamResolution)
                },
                {
                    playlistViewModel.setPlaylistOffline(playlist, false)
                }
            ).show(parentFragmentManager, "")
        } else {
            // One callback removes the playlist's downloads. The other sets offline mode back to
            // true with the playlist's stored resolution.
            DownloadDialogManager.showDeletePlaylistsDownloadDialog(
                requireContext(),
                { playlistViewModel.removePlaylistDownloads(playlist) },
                { playlistViewModel.setPlaylistOffline(playlist, true, playlist.resolution) }
            )
        }
    }

    private fun navigateToMediaDetail(media: Media, otherMedia: List<Media>) {
        // index is the tapped media's position in otherMedia, matched by resourceId. indexOfFirst
        // gives -1 when it is absent.
        findNavController().navigate(
            R.id.action_playlistDetailFragment_to_mediaDetailFragment,
            MediaDetailFragment.createNavBundle(
                media = media,
                otherMediaIds = otherMedia.map { it.resourceId }.toLongArray(),
                otherMediaTitle = playlist?.title,
                index = otherMedia.indexOfFirst { it.resourceId == media.resourceId }
            )
        )
    }
}
