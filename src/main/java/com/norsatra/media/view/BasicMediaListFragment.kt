/*
 * Shows a titled list of media whose content is chosen by an integer view type passed in the
 * fragment arguments. Views are created first, then the toolbar is set and the view model's
 * LiveData for that type is observed to fill the adapter and toggle the loading and empty states.
 * The last received list is kept so that tapping an item can open the detail screen with the whole
 * list's IDs. Locked items show an unlock dialog, and dismissing it opens the subscriptions page.
 */
package com.norsatra.media.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentBasicMediaListBinding
import com.norsatra.media.view.adapter.basic.BasicMediaAdapter
import com.norsatra.media.viewmodel.MediaListViewModel
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.media.entity.Media
import org.koin.android.ext.android.inject

/**
 * Fragment for basic media list
 */
class BasicMediaListFragment : BaseFragment() {

    /**
     * Argument keys read from this fragment's arguments bundle.
     */
    companion object {
        const val ARG_TITLE = "title"
        const val ARG_VIEW_TYPE = "viewType"
        const val ARG_EMPTY_MESSAGE = "emptyMessage"
        const val ARG_EMPTY_IMAGE = "emptyImage"
    }

    lateinit var binding: FragmentBasicMediaListBinding
    private var viewType: Int? = null
    private val viewModel by inject<MediaListViewModel>()
    lateinit var adapter: BasicMediaAdapter
    /**
     * Last list delivered by the observer; navigateToMediaDetailFragment builds its ID array and
     * selection index from it.
     */
    private var otherMedia = listOf<Media>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        IVSDK.getAnalyticsLogger().trackScreenView("BasicMediaListScreen")
        binding = FragmentBasicMediaListBinding.inflate(inflater)
        return binding.root
    }

    /**
     * initView must run before setMedia, because the observer writes to the adapter and binding
     * that initView sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setToolbar()
        setMedia()
    }

    private fun initView() {
        adapter = BasicMediaAdapter(
                { media -> navigateToMediaDetailFragment(media) },
                { showUnlockPremiumContentDialog() })
        binding.recyclerView.adapter = adapter
        binding.isLoading = true
        // When the unlock dialog is dismissed, the user is sent to the subscriptions page.
        onUnlockPremiumContentDialogDismissListener = {
            navigateToSubScriptionsPage()
        }
    }

    private fun setMedia() {
        // Reads the "rating" flag, defaulting to false; the whole expression is null when the
        // fragment has no context.
        val ratingsEnabled =
                context?.getSharedPreferences(context?.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                        ?.getBoolean("rating", false)

        // Bundle.getInt returns 0 for a missing key, so viewType is null only when there are no
        // arguments at all.
        viewType = arguments?.getInt(ARG_VIEW_TYPE)
        viewType?.let { viewType ->
            viewModel.getMedia(viewType).observe(viewLifecycleOwner) {
                // A null emission is ignored, so the loading indicator stays on.
                if (it != null) {
                    adapter.setMedia(it)
                    adapter.setRatingsEnabled(ratingsEnabled!!)
                    otherMedia = it
                    binding.isLoading = false
                    binding.isEmpty = it.isEmpty()
                    if (it.isEmpty()) {
                        // The default string is used when the key is missing or its value is null.
                        binding.emptyMessageTextview.text =
                                arguments?.getString(ARG_EMPTY_MESSAGE, getString(R.string.text_no_content))
                        // A missing image key reads as 0. Both 0 and -1 are skipped, so no image
                        // is loaded for them.
                        arguments?.getInt(ARG_EMPTY_IMAGE)?.takeIf { it != 0 && it != -1 }?.let { emptyImageResource ->
                            val emptyImageview = binding.emptyImageview
                            Coil.imageLoader(emptyImageview.context).enqueue(
                                    ImageRequest.Builder(emptyImageview.context)
                                            .data(emptyImageResource)
                                            .target(emptyImageview)
                                            .build())
                        }
                    }
                }
            }
        }

    }

    private fun setToolbar() {
        arguments?.getString(ARG_TITLE)?.let {
            setUpContainerView(it, true, false, false, false, false, false, null, null, null, false)
        }
    }

    private fun navigateToMediaDetailFragment(media: Media) {
        val viewType = viewType?.run { viewModel.getViewType(this) }
        // Known view types get a fixed title; any other type falls back to the title argument.
        val title = when (viewType) {
            MediaListViewModel.MediaView.DOWNLOADS -> getString(R.string.nav_offline_media)
            MediaListViewModel.MediaView.FAVORITES ->getString(R.string.svod_title_my_favorites)
            MediaListViewModel.MediaView.HISTORY -> getString(R.string.nav_viewing_history)
            MediaListViewModel.MediaView.RECENTLY_VIEWED -> getString(R.string.nav_recently_viewed)
            else -> arguments?.getString(ARG_TITLE)
        }
        // The index counts only non-document items, while the ID array below holds every item. For
        // [doc, video B, video C], picking C gives 1. It gives -1 if the media is a document or is
        // not found.
        val selectionPosition = otherMedia.filter { !it.isDocument }.indexOf(media)
        val navigationBundle = MediaDetailFragment.createNavBundle(
                media,
                otherMedia.map { it.resourceId }.toLongArray(),
                title,
                false,
                false,
                selectionPosition,
                false)
        findNavController().navigate(
                R.id.action_basicMediaListFragment_to_mediaDetailFragment,
                navigationBundle
        )
    }

    private fun navigateToSubScriptionsPage() {
        findNavController().navigate(R.id.action_basicMediaListFragment_to_MySubscriptionsFragment)
    }
}
