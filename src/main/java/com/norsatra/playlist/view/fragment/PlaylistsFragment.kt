/*
 * Shows the user's playlists in a list. onCreateView inflates the binding, marks it as loading and
 * attaches the adapter. onViewCreated then observes the view model's playlists, hands each emitted
 * list to the adapter and clears the loading flag. A tap on a row comes back through the adapter's
 * callback to navigateToPlaylistDetail, which opens the detail screen with the playlist id as its
 * argument.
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
import com.norsatra.databinding.FragmentPlaylistsBinding
import com.norsatra.playlist.view.adapter.PlaylistAdapter
import com.norsatra.playlist.viewmodel.PlaylistViewModel
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.playlist.Playlist
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's playlists; tapping one opens its detail.
 */
class PlaylistsFragment : BaseFragment() {

    lateinit var binding: FragmentPlaylistsBinding
    private val playlistViewModel: PlaylistViewModel by viewModel()
    /**
     * The adapter is created with the fragment rather than with its view, so a recreated view
     * reattaches the same instance and its playlists.
     */
    private val adapter = PlaylistAdapter(::navigateToPlaylistDetail)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("PlaylistsScreen")
        binding = FragmentPlaylistsBinding.inflate(inflater)
        // Stays true until the first list arrives.
        binding.isLoading = true
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not pile up observers.
        playlistViewModel.playlists.observe(viewLifecycleOwner) { playlists ->
            adapter.setPlaylists(playlists)
            binding.isLoading = false
        }

        setUpContainerView(getString(R.string.text_playlists), true)
    }

    private fun navigateToPlaylistDetail(playlist: Playlist) {
        findNavController().navigate(
            R.id.action_playlistsFragment_to_playlistDetailFragment,
            bundleOf(PlaylistDetailFragment.ARG_PLAYLIST_ID to playlist.id)
        )
    }
}
