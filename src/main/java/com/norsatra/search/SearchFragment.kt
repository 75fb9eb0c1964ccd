/*
 * Runs the search query passed in the fragment arguments and shows the result sections, with taps
 * opening media, product or playlist detail screens. onCreateView inflates the binding and sets
 * the dismiss listener for the unlock dialog. onViewCreated reads the query, shows the loading
 * state, attaches the adapter and observes the view model's results. Each emitted result clears
 * the loading flag and replaces the adapter's sections. Tapping locked content opens the premium
 * unlock dialog from BaseFragment, and dismissing that dialog leads to the subscriptions screen.
 */
package com.norsatra.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentSearchBinding
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseFragment() {

    companion object {
        /**
         * Argument key read in onViewCreated to get the text to search for.
         */
        const val ARG_SEARCH_QUERY = "searchQuery"
    }

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSearchBinding

    private val searchViewModel by viewModel<SearchViewModel>()

    /**
     * The locked-content callback ignores the tapped item and always opens the same unlock dialog.
     */
    private val adapter = SearchAdapter(
        onMediaSelected = { navigateToMedia(it) },
        onProductSelected = { navigateToProduct(it) },
        onPlaylistSelected = { navigateToPlaylist(it) },
        onMoreSelected = {},
        onLockedClickListener = { showUnlockPremiumContentDialog() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("SearchScreen")
        binding = FragmentSearchBinding.inflate(inflater)
        // Set on every view creation, so dismissing the unlock dialog navigates to the
        // subscriptions page.
        onUnlockPremiumContentDialogDismissListener = {
            navigateToSubScriptionsPage()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchQuery = arguments?.getString(ARG_SEARCH_QUERY)
        setUpContainerView(searchQuery, true)
        binding.isLoading = true
        binding.recyclerView.adapter = adapter
        // When the query argument is missing, no results are observed and isLoading stays true.
        searchQuery?.let { query ->
            searchViewModel.getSearchResults(query).observe(viewLifecycleOwner) {
                binding.isLoading = false
                adapter.setSections(it)
            }
        }
    }

    private fun navigateToMedia(media: Media) {
        findNavController().navigate(
            R.id.action_searchFragment_to_mediaDetailFragment,
            MediaDetailFragment.createNavBundle(media)
        )
    }

    private fun navigateToProduct(product: Product) {
        findNavController().navigate(
            R.id.action_searchFragment_to_productDetailFragment,
            ProductDetailFragment.createNavBundle(product)
        )
    }

    private fun navigateToPlaylist(playlist: Playlist) {
        findNavController().navigate(
            R.id.action_searchFragment_to_playlistDetailFragment,
            bundleOf("playlistId" to playlist.id)
        )
    }

    private fun navigateToSubScriptionsPage() {
        findNavController().navigate(R.id.action_searchFragment_to_MySubscriptionsFragment)
    }
}
