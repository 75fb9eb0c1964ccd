/*
 * Shows the home screen as a list of sections that several LiveData sources feed into one shared
 * sectionObserver, which adds each displayable section to a HomeAdapter. The adapter is built in
 * onAttach and wired to the RecyclerView in onCreateView, so that order must hold. onCreateView
 * also registers the device's push token and a saved device UUID. Each onResume updates the
 * adapter's offline flag, copies feature flags into preferences, refreshes the sections and starts
 * watching offline media. The adapter's click callbacks lead to filter, media, product, playlist
 * and subscription screens.
 */
package com.norsatra.home.view.fragment

import android.content.SharedPreferences
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentHomeBinding
import com.norsatra.home.view.adapter.HomeAdapter
import com.norsatra.home.view.adapter.ListRowSection
import com.norsatra.home.view.adapter.ListRowSectionMedia
import com.norsatra.home.view.adapter.ViewHolderViewType
import com.norsatra.home.viewmodel.HomeViewModel
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.offline.viewmodel.OfflineMediaViewModel
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.featureflags.entity.FeatureFlag
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.utils.isNetworkAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

class HomeFragment : BaseFragment() {
    private val homeViewModel by viewModel<HomeViewModel>()
    private val offlineMediaViewModel by viewModel<OfflineMediaViewModel>()
    private lateinit var homeAdapter: HomeAdapter
    private lateinit var binding: FragmentHomeBinding
    val TAG = "HomeFragment"

    /**
     * Returns null when no user is signed in; the result is passed to the premium-content dialog
     * when the adapter asks for it.
     */
    fun getUserSubscriptionStatus(): String?{
        val user = IVAuthenticator.getCurrentUser()
        return user?.subscription_status
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        IVSDK.getAnalyticsLogger().trackScreenView("HomeScreen")

        binding = FragmentHomeBinding.inflate(inflater)

        setUpRecyclerView()

        // Getting current device details and upserting for push notification
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val token = prefs.getString(getString(R.string.iv_fcm_token), null)
        // The UUID is generated once and saved, so later launches register the same device id; the
        // token may still be null.
        var uuid = prefs.getString(getString(R.string.iv_device_uuid), null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString(getString(R.string.iv_device_uuid), uuid).apply()
        }
        homeViewModel.upsertUserDevice(token, uuid)

        val onClickPositive: () -> Unit = {
            navigateToSubScriptionsPage()
        }
        // The positive button of the unlock-premium dialog opens the subscriptions page.
        onUnlockPremiumContentDialogDismissListener = onClickPositive
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the adapter exists when setUpRecyclerView reads
        // the lateinit field. The empty lambda ignores its argument, and the trailing lambda shows
        // the unlock dialog with the current subscription status.
        homeAdapter = HomeAdapter(context, ::navigateToFilters, ::navigateToMedia,::navigateToProduct, ::navigateToPlaylist, { _ -> }){
            showUnlockPremiumContentDialog(getUserSubscriptionStatus())
        }
    }

    private fun navigateToSubScriptionsPage() {
        findNavController().navigate(R.id.action_homeFragment_to_MySubscriptionsFragment)
    }

    override fun onResume() {
        super.onResume()

        // The offline state is checked only at resume time, not while the screen stays open.
        context?.let {context->
            homeAdapter.setOffline(!context.isNetworkAvailable())
        }

        // Store each feature flag's state in the app preferences
        homeViewModel.featureFlags.removeObservers(this)
        homeViewModel.featureFlags.observe(this){
                flags->
            if (flags != null) {
                var pref : SharedPreferences? = null
                context?.let{ctx->
                    pref = ctx.getSharedPreferences(
                        context?.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                }
                // Each flag is stored as a boolean under its own name. If the context is gone,
                // pref stays null and the safe calls skip the writes.
                for(flagEntry:FeatureFlag in flags){
                    val prefsEditor = pref?.edit()
                    prefsEditor?.putBoolean(flagEntry.name, flagEntry.active)
                    prefsEditor?.apply()
                }
            }

        }

        // The same sectionObserver serves the resume refresh, the swipe refresh and the offline
        // media, so every section reaches the adapter through addSection.
        homeViewModel.refreshAll(this, sectionObserver)

        // onResume runs repeatedly, and this check keeps the offline LiveData observed only once.
        if (!offlineSection.hasObservers()) {
            offlineSection.observe(this, sectionObserver)
        }
    }

    /**
     * The value is built lazily on the first resume. distinctUntilChanged drops offline lists
     * equal to the previous one, so the adapter is not handed the same list again.
     */
    private val offlineSection by lazy {
        Transformations.distinctUntilChanged(offlineMediaViewModel.offlineMedia(this))
            .map { ListRowSectionMedia(it, ViewHolderViewType.OFFLINE_MEDIA) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpContainerView(getString(R.string.app_name), showBottomNav = true)
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.adapter = homeAdapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            //Refresh your data here.
            homeViewModel.refreshAll(this, sectionObserver)
            // The spinner is cleared right after the refresh starts, not when new data arrives.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private val sectionObserver = Observer<ListRowSection> {
        // Null sections and sections whose shouldDisplay returns false never reach the adapter.
        if (it != null && it.shouldDisplay()) {
            homeAdapter.addSection(it)
        }
    }

    private fun navigateToFilters() {
        findNavController().navigate(R.id.action_homeFragment_to_filterFragment)
    }

    private fun navigateToLive() {
        findNavController().navigate(R.id.action_homeFragment_to_liveLandingFragment)
    }

    private fun navigateToMedia(media: Media) {
        findNavController().navigate(
            R.id.action_homeFragment_to_mediaDetailFragment,
            MediaDetailFragment.createNavBundle(media)
        )
    }

    private fun navigateToProduct(product: Product) {
        findNavController().navigate(
            R.id.action_homeFragment_to_productDetailFragment,
            ProductDetailFragment.createNavBundle(product)
        )
    }

    private fun navigateToPlaylist(playlist: Playlist) {
        // The playlist screen receives only the id, under the key "playlistId".
        findNavController().navigate(
            R.id.action_homeFragment_to_playlistDetailFragment,
            bundleOf("playlistId" to playlist.id)
        )
    }
}
