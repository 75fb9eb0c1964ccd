/*
 * Shows the user's downloaded media in a list, with loading and empty states driven by a list
 * observed from the offline media view model. onCreateView inflates the binding and sends the
 * dismissal of the premium-content dialog to the subscriptions screen. onViewCreated then builds
 * the adapter, sets the toolbar and starts observing. Adapter callbacks route taps to the detail
 * screen, single deletes through a confirmation dialog, and delete-all through the product,
 * playlist and media view models.
 */
package com.norsatra.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentOfflineMediaBinding
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.offline.view.OfflineMediaAdapter
import com.norsatra.offline.viewmodel.OfflineMediaViewModel
import com.norsatra.playlist.viewmodel.PlaylistViewModel
import com.norsatra.product.viewmodel.ProductViewModel
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.download.utils.DownloadDialogManager
import com.norsatra.sdk.media.entity.Media
import org.koin.android.ext.android.inject

class OfflineMediaFragment : BaseFragment() {

    lateinit var binding: FragmentOfflineMediaBinding
    /**
     * The view models are resolved through Koin's inject delegate, so each is fetched on first use
     * rather than at construction.
     */
    internal val offlineMediaViewModel: OfflineMediaViewModel by inject()
    lateinit var adapter: OfflineMediaAdapter
    internal val playlistViewModel: PlaylistViewModel by inject()
    private val productViewModel: ProductViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        IVSDK.analyticsLogger.trackScreenView("OfflineMediaScreen")
        binding = FragmentOfflineMediaBinding.inflate(inflater)
        // A locked item opens the unlock dialog through onLockedClickListener, and dismissing that
        // dialog moves on to the subscriptions page.
        onUnlockPremiumContentDialogDismissListener = { navigateToSubScriptionsPage() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before setMedia, because the observer calls adapter.setMedia on the
        // lateinit adapter.
        initView()
        setToolbar()
        setMedia()
    }

    private fun initView() {
        // Delete-all switches off the offline flag on every product and playlist before deleting
        // the media, so no playlist still marks as offline a media item that is gone.
        adapter = OfflineMediaAdapter(
            onItemSelected = { media, otherMedia ->
                navigateToMediaDetailFragment(media, otherMedia)
            },
            onDeleteSelected = { media ->
                DownloadDialogManager.showDeleteDownloadDialog(context!!, {
                    launch {
                        // Media kept offline by a playlist can't be removed on its own
                        if (!playlistViewModel.isMediaInOfflinePlaylist(media)) {
                            offlineMediaViewModel.removeMedia(media)
                        } else {
                            DownloadDialogManager.showMediaCannotBeDeletedDialog(
                                context!!
                            )
                        }
                    }
                }) {
                }
            },
            onDeleteAllSelected = {
                productViewModel.setAllProductsOfflineOff()
                playlistViewModel.setAllPlaylistsOfflineOff()
                offlineMediaViewModel.deleteAllOfflineMedia()
            },
            onLockedClickListener = {
                showUnlockPremiumContentDialog()
            }
        )
        binding.recyclerView.adapter = adapter
        // The loading state stays on until the first non-null list arrives in setMedia.
        binding.isLoading = true

    }

    private fun setMedia() {
        offlineMediaViewModel.offlineMedia(viewLifecycleOwner).observe(viewLifecycleOwner) {
            // A null emission changes nothing, so loading stays shown; an empty list turns loading
            // off and sets the empty state.
            if (it != null) {
                adapter.setMedia(it)
                binding.isLoading = false
                binding.isEmpty = it.isEmpty()
            }
        }
    }

    private fun setToolbar() {
        setUpContainerView(getString(R.string.nav_offline_media), true)
    }

    /**
     * For example, other media with resource ids [5, 9, 12] and a tap on id 9 give index 1; if the
     * tapped item is not among them, indexOfFirst returns -1.
     */
    private fun navigateToMediaDetailFragment(media: Media, otherMedia: List<Media>) {
        // The other media's resource ids and the tapped item's position among them are passed,
        // with the offline title as the source label.
        findNavController().navigate(
            R.id.action_offlineMediaFragment_to_mediaDetailFragment,
        MediaDetailFragment.createNavBundle(
            media,
            otherMedia.map { it.resourceId }.toLongArray(),
            getString(R.string.nav_offline_media),
            index = otherMedia.indexOfFirst { it.resourceId == media.resourceId }
        )
        )
    }

    private fun navigateToSubScriptionsPage(){
        findNavController().navigate(R.id.action_offlineMediaFragment_to_MySubscriptionsFragment)
    }
}
