/*
 * Lets the user pick playlists for one media item. onViewCreated reads the media id argument and
 * builds the adapter. The adapter's callbacks either open playlist creation or record the current
 * added and removed selections. The view model's playlists fill the adapter as they arrive.
 * Tapping save starts a coroutine that asks the view model to add the media to the selected
 * playlists. On success it bumps the in-app review counter, logs an analytics event for each
 * playlist that did not already hold the media, and goes back.
 */
package com.norsatra.playlist.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentAddToPlaylistBinding
import com.norsatra.playlist.view.adapter.AddToPlaylistAdapter
import com.norsatra.playlist.viewmodel.PlaylistViewModel
import com.norsatra.review.InAppReviewManager
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.utils.addLineDivider
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddToPlaylistFragment: BaseFragment() {

    companion object{
        const val ARG_MEDIA_ID = "mediaId"
    }

    /**
     * Assigned in onViewCreated only when a media id argument exists, and read by the recycler
     * assignment and by setPlaylists.
     */
    private lateinit var addToPlaylistAdapter: AddToPlaylistAdapter

    lateinit var binding: FragmentAddToPlaylistBinding
    private val playlistViewModel : PlaylistViewModel by viewModel()

    /**
     * Both lists are replaced whole by the adapter's playlistsSelected callback, and save sends
     * the latest selection.
     */
    private var selectedPlaylists: List<Playlist> = emptyList()
    private var removedPlaylists: List<Playlist> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        IVSDK.analyticsLogger.trackScreenView("AddToPlaylistScreen")
        binding =  FragmentAddToPlaylistBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays on until the first playlists emission reaches setPlaylists.
        binding.setIsLoading(true)
        // Bundle.getLong returns 0 for a missing key, so this is null only when there are no
        // arguments at all; arguments without the key give 0L.
        val mediaId = arguments?.getLong(ARG_MEDIA_ID)

        if (mediaId != null){
            addToPlaylistAdapter = AddToPlaylistAdapter(mediaId = mediaId, addNewPlaylist = {
                navigateToCreateNewPlaylist(mediaId = mediaId)
            }, playlistsSelected = { addedPlaylists, removedPlaylists ->
                this.selectedPlaylists = addedPlaylists
                this.removedPlaylists = removedPlaylists
            })

            // selectedPlaylists is read when the tap happens, so save sends whatever the adapter
            // reported last.
            binding.save.setOnClickListener {
                saveToPlaylists(mediaId = mediaId, playlists = selectedPlaylists)
            }
        }

        // Each emission clears the loading state and replaces the adapter contents. Observation
        // follows the fragment view's lifecycle.
        playlistViewModel.playlists.observe(viewLifecycleOwner){
            setPlaylists(it)
        }

        binding.recyclerView.adapter = addToPlaylistAdapter
        binding.recyclerView.addLineDivider(context)

        setUpContainerView(title = getString(R.string.text_playlists))
    }

    private fun navigateToCreateNewPlaylist(mediaId: Long) {
        // The same id goes on under ARG_MEDIA_ID, so the creation screen receives the media being
        // added.
        findNavController().navigate(R.id.action_addToPlaylistFragment_to_createPlaylistFragment , args = bundleOf(
            ARG_MEDIA_ID to mediaId))
    }

    private fun saveToPlaylists(mediaId: Long, playlists: List<Playlist>): Job = launch {
        // The loading state is shown while the view model call runs.
        binding.setIsLoading(true)
        val success = playlistViewModel.addMediaToPlaylists(mediaId = mediaId, playlists = playlists)

        if (success){
            // context is null once the fragment is detached, and then the review count is not
            // bumped.
            context?.let { InAppReviewManager.incrementUserActionCount(it) }
            // Uses the playlists as they stood before saving: a playlist whose mediaIds is [3, 7]
            // is skipped for media 7, while one with null mediaIds counts as new.
            val playlistsToAdd = playlists.filter { playlist -> !(playlist.mediaIds?.contains(mediaId) ?: false) }

            for (playlist in playlistsToAdd) {
                val eventData = Bundle().apply {
                    putLong("playlist_id", playlist.id)
                    putString("playlist_title", playlist.title)
                    putLong("mediaId", mediaId)
                }
                IVSDK.analyticsLogger.trackAddToPlayList(eventData)
            }
            // The screen closes only after a successful save.
            goBack()
        }
    }

    private fun setPlaylists(playlists: List<Playlist>){
        // Clears the loading state and replaces the adapter's list with the new emission.
        binding.setIsLoading(false)
        addToPlaylistAdapter.setPlaylists(playlists)
    }

}
