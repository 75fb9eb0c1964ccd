/*
 * Names a new playlist around one media item. onViewCreated reads the media id and wires save to
 * createPlaylist, which reads the name and description fields and launches a coroutine for
 * PlaylistViewModel.createPlaylist. A true result adds one action to the in-app review count, logs
 * a create-playlist analytics event with the name and media id, and leaves the screen.
 */
package com.norsatra.playlist.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentCreatePlaylistBinding
import com.norsatra.playlist.viewmodel.PlaylistViewModel
import com.norsatra.review.InAppReviewManager
import com.norsatra.sdk.IVSDK
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Creates a playlist holding the media it was opened for (argument mediaId), then goes back.
 */
class CreatePlaylistFragment : BaseFragment() {

    /**
     * Set in onCreateView, then read in onViewCreated and createPlaylist.
     */
    lateinit var binding: FragmentCreatePlaylistBinding
    private val playlistViewModel: PlaylistViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("CreatePlaylistScreen")
        binding = FragmentCreatePlaylistBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null only when no arguments were passed. With arguments but no key, getLong returns 0.
        val mediaId = arguments?.getLong(AddToPlaylistFragment.ARG_MEDIA_ID)

        // Without arguments save gets no listener, so tapping it does nothing.
        if (mediaId != null) {
            binding.save.setOnClickListener {
                createPlaylist(mediaId)
            }
        }

        setUpContainerView(title = getString(R.string.text_add_new_playlist), showBack = true)
    }

    /**
     * A blank name is ignored. On failure the screen stays open; only success navigates back.
     */
    private fun createPlaylist(mediaId: Long): Job? {
        val name = binding.nameText.text?.toString()
        if (name.isNullOrBlank()) {
            return null
        }
        // A missing description is sent as an empty string rather than null.
        val description = binding.descriptionText.text?.toString() ?: ""

        return launch {
            val success = playlistViewModel.createPlaylist(
                mediaId = mediaId,
                name = name,
                description = description
            )

            if (success) {
                // context is null if the fragment has detached by the time the call returns. The
                // review count is then skipped, but the event is still logged.
                context?.let { InAppReviewManager.incrementUserActionCount(it) }
                val eventData = Bundle().apply {
                    putString("playlist_title", name)
                    putLong("mediaId", mediaId)
                }
                IVSDK.analyticsLogger.trackCreatePlayList(eventData)
                goBack()
            }
        }
    }
}
