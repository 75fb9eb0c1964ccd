/*
 * Shows the library screen, with a horizontal carousel of recently viewed media and four entries
 * for downloads, favorites, history and playlists, each leading to its own destination. Views are
 * inflated in onCreateView and wired in onViewCreated, so binding must be set before any view
 * setup runs. The recently viewed row shows a progress bar until the view model's LiveData emits.
 * It then hands the list to the adapter, together with the ratings preference read at view
 * creation. Media taps go to the detail screen, while the row's more button and the history entry
 * open a shared media list screen configured through a bundle.
 */
package com.norsatra.library.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentLibraryBinding
import com.norsatra.home.view.adapter.CarouselMediaAdapter
import com.norsatra.library.viewmodel.LibraryViewModel
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.media.viewmodel.MediaListViewModel.MediaView
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.utils.isNetworkAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel

class LibraryFragment : BaseFragment() {

  /**
   * Assigned in onCreateView; touching it before that throws UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentLibraryBinding

  private val viewModel: LibraryViewModel by viewModel()

  /**
   * Held by the fragment rather than the view, so the same adapter instance is reattached whenever
   * the view is recreated.
   */
  private val carouselMediaAdapter = CarouselMediaAdapter({ media -> navigateToMediaDetail(media) })

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Runs on every view creation, so returning to this screen from the back stack logs another
    // screen view.
    IVSDK.analyticsLogger.trackScreenView("LibraryScreen")
    binding = FragmentLibraryBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recentlyViewed.rowRecyclerView.adapter = carouselMediaAdapter

    binding.recentlyViewed.rowTitle.text = getString(R.string.svod_title_recently_viewed)
    binding.recentlyViewed.progressBar.visibility = View.VISIBLE
    binding.recentlyViewed.moreBtn.visibility = View.VISIBLE

    // Read once per view creation; the "rating" key defaults to false when absent, and later
    // changes are not seen until the view is rebuilt.
    val ratingsEnabled = context?.getSharedPreferences(
      context?.getString(R.string.preference_file_key),
      Context.MODE_PRIVATE,
    )?.getBoolean("rating", false)
    setUpContainerView(getString(R.string.app_name), showBottomNav = true)

    // Bound to viewLifecycleOwner so the observer stops when the view is destroyed and never
    // writes to a stale binding.
    viewModel.lastTwentyRecentlyViewedMedia.observe(viewLifecycleOwner) { media ->
      carouselMediaAdapter.setRatingsEnabled(ratingsEnabled!!)
      carouselMediaAdapter.media = media
      binding.recentlyViewed.progressBar.visibility = View.GONE
    }

    binding.itemDownloads.setTitle(getString(R.string.text_downloads))
    binding.itemFavorites.setTitle(getString(R.string.text_favorites))
    binding.itemHistory.setTitle(getString(R.string.text_history))
    binding.itemPlaylists.setTitle(getString(R.string.text_playlists))

    // Computed once here; nothing in this fragment updates the flag when connectivity changes
    // afterwards.
    context?.let { ctx ->
      binding.isOffline = !ctx.isNetworkAvailable()
    }

    binding.recentlyViewed.moreBtn.setOnClickListener { navigateToAllRecentlyViewed() }
    binding.itemDownloads.root.setOnClickListener { navigateToDownloads() }
    binding.itemFavorites.root.setOnClickListener { navigateToFavorites() }
    binding.itemHistory.root.setOnClickListener { navigateToHistory() }
    binding.itemPlaylists.root.setOnClickListener { navigateToPlaylists() }
  }

  override fun onResume() {
    super.onResume()
  }

  private fun navigateToMediaDetail(media: Media) {
    findNavController().navigate(
      R.id.action_libraryFragment_to_mediaDetailFragment,
      MediaDetailFragment.createNavBundle(media),
    )
  }

  private fun navigateToAllRecentlyViewed() {
    navigateToMediaList(
      mediaView = MediaView.RECENTLY_VIEWED,
      title = getString(R.string.svod_title_recently_viewed),
    )
  }

  private fun navigateToDownloads() {
    findNavController().navigate(R.id.action_libraryFragment_to_offlineMediaFragment)
  }

  private fun navigateToFavorites() {
    findNavController().navigate(R.id.action_libraryFragment_to_favoritesFragment)
  }

  private fun navigateToPlaylists() {
    findNavController().navigate(R.id.action_libraryFragment_to_playlistsFragment)
  }

  private fun navigateToHistory() {
    navigateToMediaList(
      mediaView = MediaView.HISTORY,
      title = getString(R.string.nav_viewing_history),
      emptyMessage = getString(R.string.text_no_history),
      emptyImage = R.drawable.ic_clock_history_gray,
    )
  }

  /**
   * Only title is required; callers such as navigateToAllRecentlyViewed that pass no empty state
   * send "" and -1.
   */
  private fun navigateToMediaList(
    mediaView: MediaView,
    title: String,
    emptyMessage: String = "",
    @DrawableRes emptyImage: Int = -1,
  ) {
    // viewType carries the enum ordinal, so reordering MediaView constants changes which list the
    // destination receives.
    findNavController().navigate(
      R.id.action_libraryFragment_to_basicMediaListFragment,
      bundleOf(
        "title" to title,
        "viewType" to mediaView.ordinal,
        "emptyMessage" to emptyMessage,
        "emptyImage" to emptyImage,
      ),
    )
  }
}
