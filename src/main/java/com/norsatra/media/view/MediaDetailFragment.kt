/*
 * Shows one media item (video, audio, live stream or document) with a list of related items, and
 * plays it on either the media player service's local ExoPlayer or a Cast player. onCreate
 * attaches one shared listener to both players, and onViewCreated reads the navigation arguments
 * before fetchMedia loads the item. fetchMedia then wires the view, list and observers and, when
 * the item is downloaded or the network is up, goes through loadMedia, playContent and
 * playOnPlayer. currentPlayer, currentIndex and currentPosition carry the playback point whenever
 * playback moves between players. Main-thread handlers poll the position every second, and the
 * quality menu is rebuilt each time playback becomes ready.
 */
package com.norsatra.media.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import coil.ImageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.BlurTransformation

import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentMediaDetailBinding
import com.norsatra.extensions.generateQualityList
import com.norsatra.extensions.getResolutionLabelFromFormat
import com.norsatra.extensions.isSupportedFormat
import com.norsatra.live.player.enableWakeLock
import com.norsatra.live.player.removeWakeLock
import com.norsatra.media.view.adapter.MediaDetailAdapter
import com.norsatra.media.view.adapter.MediaDetailListItem
import com.norsatra.media.view.adapter.ViewType
import com.norsatra.media.viewmodel.MediaDetailViewModel
import com.norsatra.media.viewmodel.PlaybackContent
import com.norsatra.playlist.viewmodel.PlaylistViewModel
import com.norsatra.review.InAppReviewManager
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.download.utils.DownloadDialogManager
import com.norsatra.sdk.event.entity.EventLogSegment
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.utils.isNetworkAvailable
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.DefaultMediaItemConverter
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.MediaQueueItem
import com.microsoft.appcenter.utils.HandlerUtils
import com.squareup.picasso.Picasso

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Most fields below are shared between lifecycle callbacks, the single player listener and the
 * adapter callbacks, so changing one usually affects several paths.
 */
class MediaDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentMediaDetailBinding
    /**
     * Taken once from getCastPlayer in initializePlayer and given playerListener there; onDestroy
     * removes that listener again.
     */
    private var castplayer: CastPlayer? = null
    /**
     * Playlist window index used as the start index for setMediaItems; it comes from the
     * arguments, from an adapter click (indexOf in otherMediaIds, -1 when absent) or from the
     * outgoing player in rememberState.
     */
    private var currentIndex = 0
    /**
     * Replaced on every media item transition and whenever the media live data emits for
     * currentMediaId, so it follows the item that is actually playing.
     */
    var currentMedia: Media? = null
    private var currentMediaTitle: String? = null
    /**
     * Whichever of castplayer or localplayer playOnPlayer last switched to; null until the first
     * switch.
     */
    private var currentPlayer: Player? = null
    /**
     * Position in milliseconds, refreshed every 1000 ms by updateCurrentPosition; used as the
     * start position when switching players, on resume and on entering picture-in-picture.
     */
    private var currentPosition = 0L
    /**
     * Millisecond bounds of the viewed stretch that logViewSegment reports.
     */
    private var endSegmentTime = 0L
    /**
     * Set by onPictureInPictureModeChanged; while it is true, onResume skips its seek and onStop
     * finishes the task.
     */
    var isInPipMode = false
    /**
     * Quality menu, null until the first STATE_READY builds it in setUpQualityList.
     */
    var listPopupWindow: ListPopupWindow? = null
    private var localplayer: ExoPlayer? = null
    private var mFullScreenDialog: Dialog? = null
    /**
     * The live data references are kept so that setCurrentMediaList can remove the old observers
     * before subscribing for a new item.
     */
    private var mediaDetailViewHolderLiveData: LiveData<Media>? = null
    private var mediaListLiveData: LiveData<List<MediaDetailListItem>>? = null
    private var otherMediaTitle: String? = null
    /**
     * Local and remote item lists for the current item and its related ids; while it is null,
     * playContent requests it from the view model first.
     */
    private var playbackContent: PlaybackContent? = null
    /**
     * One listener instance attached to both players; the non-null asserts on it elsewhere depend
     * on initializePlayer, started from onCreate, having created it.
     */
    private var playerListener: Player.Listener? = null
    /**
     * Assigned only when generateQualityList returns a list on STATE_READY; entry 0 is handled as
     * clearing overrides, every other entry by building its stored parameters.
     */
    private lateinit var qualityList: ArrayList<Pair<String, DefaultTrackSelector.ParametersBuilder>>
    /**
     * Position in qualityList chosen last; it survives rebuilds of the popup so the highlighted
     * row stays the same.
     */
    private var selectedQualityIndex = 0
    private var startSegmentTime = 0L
    /**
     * Timer of the running ArtworkCheckTask; hideArtwork replaces it and onStop cancels it.
     */
    private var timer: Timer? = null
    var trackSelectionAdapter: TrackSelectionAdapter? = null
    /**
     * Restored from the saved state under ARG_VIDEO_POSITION in onCreate.
     */
    private var videoPosition = 0L
    /**
     * Gate for callPictureInPicture; checkPIPPermission sets it to whether the activity really
     * entered picture-in-picture, so a failed entry stops later attempts.
     */
    var isPipModeEnabled: Boolean = true
    val mediaDetailViewModel: MediaDetailViewModel by viewModel()
    val playlistViewModel: PlaylistViewModel by viewModel()
    /**
     * Cast queue item id read from the current cast item's metadata in onCreate, only when the
     * cast player is already READY.
     */
    private var currentCastResourceId: Int? = 0
    /**
     * The lambdas are passed by position; going by their bodies they handle item selection,
     * offline, favorite, add to playlist, opening a URL, rating and unlocking premium content.
     */
    private val adapter = MediaDetailAdapter(
        {
            val bundle = Bundle()
            bundle.putLong(ARG_MEDIA_ID, it.resourceId)
            bundle.putString(ARG_MEDIA_TITLE, it.title)
            IVSDK.analyticsLogger.trackSelectContent(bundle)
            // An id that is not in otherMediaIds yields -1 here, which the seek below cannot use.
            currentIndex = otherMediaIds.indexOf(it.resourceId)
            // Seeking inside the loaded playlist is tried only when there is a list and neither
            // the selected nor the current item is a document; every other case opens a new
            // instance of this fragment.
            if (otherMediaIds.isNotEmpty() && !it.isDocument && currentMedia != null && !currentMedia!!.isDocument) {
                try {
                    currentPosition = it.lastPosition
                    // The playlist is in otherMediaIds order, so the index found above selects the
                    // same item in the player; if seekTo throws, the catch falls back to
                    // navigating.
                    currentPlayer?.seekTo(currentIndex, it.lastPosition)
                    // Uses the shared companion flag, which retrieveArguments takes from the
                    // navigation arguments.
                    binding.playerView.player?.playWhenReady = isAutoPlayDisableFirstTimeOnly
                } catch (e: RuntimeException) {
                    navigateToNewMediaFragment(it, otherMediaIds)
                }
            } else {
                navigateToNewMediaFragment(it, otherMediaIds, index = currentIndex)
            }
        },
        {
            // Offline and favorite choices go to the view model; favorites also count as a user
            // action for the in-app review counter.
            mediaDetailViewModel.offlineSelected(it)
        },
        {
            mediaDetailViewModel.setFavoriteSelected(it)
            context?.let { consumerNow ->
                InAppReviewManager.incrementUserActionCount(consumerNow)
            }
        },
        {
            // Opens the add-to-playlist screen for the tapped media.
            navigateToAddToPlaylistFragment(it)
        },
        {
            // Opens the web screen with the URL the adapter passes.
            navigateToFragment(it)
        },
        { resId, type, rating, text, position ->
            binding.isLoading = true
            // The second coroutine waits for the rating update and reloads the media, so the loading
            // flag is cleared only after the update has finished, whether it saved or failed.
            val updateJob = launch {
                RatingUpdateJob(position, this@MediaDetailFragment, resId, type, rating, text)()
            }
            launch {
                MediaRefreshAfterRatingUpdate(updateJob, this@MediaDetailFragment)()
                binding.isLoading = false
            }
        },
        {
            // Same dialog as the lock icon in setCurrentMediaInformation; dismissing it leads to
            // the subscriptions page through the listener set in onCreateView.
            showUnlockPremiumContentDialog()
        })
    /**
     * Set from the arguments and then from each loaded media; the live data observers compare
     * against it so that emissions for a previous item are ignored.
     */
    private var currentMediaId: Long? = 0
    /**
     * Ordered related ids, passed to the view model to build the playlist and used for the next
     * and previous checks.
     */
    private var otherMediaIds: LongArray = LongArray(0)
    private var isNotificationLaunch: Boolean? = false
    private var isFullscreenLaunch: Boolean? = false
    /**
     * Starts at 500 px and is overwritten with the player view's height by each playContent call;
     * setLayoutHeight uses it for portrait.
     */
    private var currentHeightOfPlayerView = 500
    /**
     * Only written, by rememberState when the outgoing player is stopped.
     */
    private var playWhenReady = true
    /**
     * Both handlers run on the main looper because they touch the player and the view model from
     * their runnables.
     */
    private val updateCurrentPositionHandler = Handler(Looper.getMainLooper())
    private val updateViewingInformationHandler = Handler(Looper.getMainLooper())
    /**
     * Stored runnable, so onDestroy can remove exactly the callback that updateCurrentPosition
     * keeps posting.
     */
    private val updateCurrentPosition = Runnable { updateCurrentPosition() }
    private val updateViewingInformation = Runnable { updateViewingInformation() }
    /**
     * Called when a track reaches STATE_ENDED, to count a user action for the in-app review
     * prompt.
     */
    private val onTrackCompleted: () -> Unit = {
        context?.let { consumerNow ->
            InAppReviewManager.incrementUserActionCount(consumerNow)
        }
    }

    /**
     * Makes sure RESULT_OK is set on the activity only for the first STATE_READY.
     */
    var returnResultOnce: Boolean = true

    /**
     * Inflates the binding and sets the unlock dialog's dismiss action to open the subscriptions
     * page.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView called")
        IVSDK.analyticsLogger.trackScreenView("MediaDetailScreen")
        binding = FragmentMediaDetailBinding.inflate(inflater)
        onUnlockPremiumContentDialogDismissListener = ::navigateToSubScriptionsPage
        return binding.root
    }

    /**
     * The adapter gets the "rating" flag from the app preference file, defaulting to false, before
     * any items arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated called")
        val isRatingsEnabled: Boolean? = context?.getSharedPreferences(context?.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            ?.getBoolean("rating", false)
        binding.recyclerView.adapter = adapter
        adapter.ratingsEnabled = isRatingsEnabled!!
        // Stops whatever the service player was playing before this item is loaded.
        getMediaPlayerService()?.getPlayer()?.stop()
        // retrieveArguments has to run first, because fetchMedia and the title below read the ids
        // and the title it sets.
        retrieveArguments()
        setUpContainerView(currentMediaTitle, true)
        currentMediaId?.let {
            fetchMedia(it)
        }
    }

    /**
     * Only the RESET command from the fullscreen activity is handled: the fragment leaves
     * fullscreen-launch mode and re-attaches its listener to the local player; any other command
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult called")
        if (requestCode == REQUEST_CODE_FULL_SCREEN_ACTIVITY) {
            when (data?.getStringExtra(FULLSCREEN_COMMAND)) {
                RESET -> {
                    isFullscreenLaunch = false
                    getLocalMediaPlayer()?.addListener(playerListener!!)
                }
            }
        }
    }

    /**
     * When a cast session is already playing, the queue item id of the cast item is read before
     * the players are initialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate called")
        savedInstanceState?.let {
            videoPosition = it.getLong(ARG_VIDEO_POSITION)
        }
        if (getCastPlayer()?.playbackState == Player.STATE_READY) {
            val mediaItem = (activity as MainActivity).getCastCurrentPlayingMediaItem()
            val metadata = mediaItem?.media?.metadata
            currentCastResourceId = metadata?.getInt("com.google.android.gms.cast.metadata.QUEUE_ITEM_ID")
        }
        initializePlayer()
    }

    /**
     * A cast player is left running so casting continues after leaving the screen; service
     * playback stops only when the fragment is removed and the destination is not another instance
     * of this fragment.
     */
    override fun onDestroy() {
        listPopupWindow?.dismiss()
        super.onDestroy()
        if (currentPlayer !is CastPlayer) {
            currentPlayer?.stop()
        }
        if (isRemoving && !isNavigatingToSameFragment()) {
            getMediaPlayerService()?.stopMediaPlayback()
        }
        // Pending position polls and recently-viewed posts are dropped so they do not run after
        // the fragment is gone.
        updateViewingInformationHandler.removeCallbacksAndMessages(null)
        updateCurrentPositionHandler.removeCallbacks(updateCurrentPosition)
        localplayer?.removeListener(playerListener!!)
        castplayer?.removeListener(playerListener!!)
    }

    /**
     * True while the navigation back stack's current destination is this fragment's own
     * destination, as after a self-navigation.
     */
    private fun isNavigatingToSameFragment(): Boolean {
        val navController = findNavController()
        return navController.currentDestination?.id == R.id.mediaDetailFragment
    }

    /**
     * Progress is saved only when both duration and position are positive, so an unprepared player
     * (duration unset) records nothing.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause called")
        currentPlayer?.let {
            val currentPosition = it.currentPosition
            val duration = it.duration
            if (duration > 0 && currentPosition > 0) {
                mediaDetailViewModel.setRecentlyViewed(
                    currentMedia?.resourceId ?: 0, it.currentPosition, it.duration)
            }
        }
        // Local video pauses in the background; audio and cast playback keep going.
        currentMedia?.let { media ->
            if(!media.isAudio && currentPlayer !is CastPlayer)
                currentPlayer?.playWhenReady = false
        }
        removeWakeLock()
    }

    /**
     * The artwork timer stops with the fragment; in picture-in-picture, stopping means the window
     * was closed, so the task is finished and removed.
     */
    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop called")
        timer?.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            if (isInPipMode) {
                requireActivity().finishAndRemoveTask()
            }
        }
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so currentMediaId is null only when there are no
     * arguments at all.
     */
    private fun retrieveArguments() {
        currentMediaId = arguments?.getLong(ARG_MEDIA_ID)
        currentMediaTitle = arguments?.getString(ARG_MEDIA_TITLE)
        otherMediaIds = arguments?.getLongArray(ARG_OTHER_MEDIA_IDS) ?: LongArray(0)
        otherMediaTitle = arguments?.getString(ARG_OTHER_MEDIA_TITLE) ?: getString(R.string.text_related_content)
        currentIndex = arguments?.getInt(ARG_INDEX) ?: 0
        isNotificationLaunch = arguments?.getBoolean(ARG_IS_NOTIFICATION_LAUNCH)
        isFullscreenLaunch = arguments?.getBoolean(ARG_FULLSCREEN)
        // This companion flag is shared by every instance, so each newly opened detail screen
        // overwrites it.
        arguments?.let { it ->
            isAutoPlayDisableFirstTimeOnly =
                it.getBoolean(IS_AUTOPLAY_DISABLE_FIRST_TIME_ONLY)
        }
        val bundle = Bundle()
        currentMediaId?.let { bundle.putLong(ARG_MEDIA_ID, it) }
        currentMediaTitle?.let { bundle.putString(ARG_MEDIA_TITLE, it) }
        IVSDK.analyticsLogger.trackSelectContent(bundle)
        // The first-video-view event is sent once per install: the default preference flag is set
        // on the first run and checked on later runs.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        if (!sharedPref.getBoolean("isFirstVideoView", false)) {
            sharedPref.edit().putBoolean("isFirstVideoView", true).apply()
            IVSDK.analyticsLogger.trackFirstVideoView(bundle)
        }
    }

    /**
     * For a notification launch the view model's fetch is awaited first, so getMedia below reads
     * the result; every step after it runs only when getMedia returns a media.
     */
    private fun fetchMedia(id: Long): Job = launch {
        if (isNotificationLaunch == true) {
            launch(Dispatchers.Main) {
                mediaDetailViewModel.fetchMedia(id).join()
            }.join()
        }
        adapter.setLoading()
        binding.isLoading = true
        val media = mediaDetailViewModel.getMedia(id)
        media?.let {
            // Cast observation and service binding need a media because their callbacks play or
            // show it.
            observeCastConnections()
            bindPlayerToService()
            setCurrentMediaInformation(it)
            setCurrentMediaList(it, otherMediaTitle, otherMediaIds)
            // Playback starts only when the item is downloaded or the network is available;
            // otherwise setCurrentMediaInformation has already flagged it as unavailable.
            if (mediaIsAvailable()) loadMedia()
            observeState()
            mediaDetailViewModel.getRatingFeatureFlag(it)
        }
    }

    /**
     * Routes the view model's states: SHOW_DOCUMENT with a URL wires the document button, and the
     * two download dialog states open their dialogs; all other states do nothing here.
     */
    private fun observeState() {
        try {
            mediaDetailViewModel.state.observe(viewLifecycleOwner) { state ->
                state?.let {
                    when (state.status) {
                        MediaDetailViewModel.MediaDetailViewState.Status.SHOW_DOCUMENT -> state.documentUrl?.let {
                            showDocument(
                                it,
                                state.documentExtension
                            )
                        }
                        MediaDetailViewModel.MediaDetailViewState.Status.SHOW_RATING_BAR ->
                            state.media
                        else -> Unit
                    }
                }
            }
            mediaDetailViewModel.downloadDialogState.observe(viewLifecycleOwner) {
                it?.let(::showDownloadDialog)
            }
            mediaDetailViewModel.removeDownloadDialogState.observe(viewLifecycleOwner) {
                it?.let(::showRemoveDownloadDialog)
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Cast connect and disconnect move playback through playContent to the cast or local player,
     * and each change is logged with the current id and title.
     */
    private fun observeCastConnections() {
        castConnected().observe(viewLifecycleOwner) { state ->
            when (state) {
                MainActivity.CastConnected.APPLICATION_CONNECTED -> {
                    playContent(true)
                    val bundle = Bundle()
                    currentMediaId?.let { bundle.putLong(ARG_MEDIA_ID, it) }
                    currentMediaTitle?.let { bundle.putString(ARG_MEDIA_TITLE, it) }
                    IVSDK.analyticsLogger.trackCastConnect(bundle)
                }
                MainActivity.CastConnected.APPLICATION_DISCONNED-> {
                    playContent(false)
                    val bundle = Bundle()
                    currentMediaId?.let { bundle.putLong(ARG_MEDIA_ID, it) }
                    currentMediaTitle?.let { bundle.putString(ARG_MEDIA_TITLE, it) }
                    IVSDK.analyticsLogger.trackCastDisConnect(bundle)
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs on the main thread and fills each player field only while it is null, so the repeated
     * calls from playContent never add the listener twice; a null cast player is simply tried
     * again next time.
     */
    fun initializePlayer(): Job = lifecycleScope.launch(Dispatchers.Main) {
        initializePlayerListener()
        if(castplayer==null) {
            castplayer = getCastPlayer()
            castplayer?.addListener(playerListener!!)
        }
        if (localplayer == null) {
            localplayer = getLocalMediaPlayer()
            localplayer?.addListener(playerListener!!)
        }
        // The fullscreen dialog is rebuilt on every call, whether or not a player was new.
        initFullscreenDialog()
    }

    /**
     * Documents hide the player and never reach a player; for other items the first call with no
     * playbackContent requests it and calls itself again from the callback.
     */
    private fun playContent(isCasting: Boolean) {
        if (currentMedia?.isDocument == true) {
            hidePlayer()
            return
        }
        if (playbackContent == null)
            // Example: on the first call, playbackContent is null, so the view model callback
            // stores the content and re-enters with the same isCasting, which then takes the else
            // branch.
            currentMedia?.let { media ->
                mediaDetailViewModel.getPlaybackContent(media, otherMediaIds) {
                    playbackContent = it
                    playContent(isCasting)
                }
            }
        else {
            initializePlayer()
            if (isCasting) playOnPlayer(castplayer)
            else playOnPlayer(localplayer)
        }
        // Recorded on every call, including the first one that is still waiting for content.
        currentHeightOfPlayerView = binding.playerView.height
        Log.e("Current Height Of View---",""+ currentHeightOfPlayerView)
    }

    /**
     * Saves the outgoing player's state so the next player starts at the same item and position.
     */
    private fun rememberState(playerState: Player) {
        playWhenReady = playerState.playWhenReady
        currentPosition = playerState.currentPosition
        currentIndex = playerState.currentWindowIndex
    }

    /**
     * When the target differs from currentPlayer, the old player's state is saved, it is stopped,
     * and the new one gets the matching item list at that index and position. When it is the same
     * local player, the local items are simply reloaded and played.
     */
    private fun playOnPlayer(player: Player?): Job = lifecycleScope.launch(Dispatchers.Main) {
        if (currentPlayer != player) {
            currentPlayer?.let {
                rememberState(it)
                it.stop()
            }
            currentPlayer = player
            if (currentPlayer == localplayer) {
                castplayer?.stop()
                playbackContent?.localContent?.let { localContent ->
                    getLocalMediaPlayer()?.run {
                        // Local playback uses localContent with the index and position saved
                        // above, then prepares and starts.
                        setMediaItems(localContent, currentIndex, currentPosition)
                        prepare()
                        play()
                    }
                }
                showPlayer()
                hideArtwork()
            }
            if (currentPlayer == castplayer) {
                localplayer?.stop()
                playbackContent?.remoteContent?.let {
                    getCastPlayer()?.stop()
                    // Cast playback uses remoteContent; the player view is hidden because video
                    // plays on the receiver.
                    castplayer?.setMediaItems(it, currentIndex, currentPosition)
                }
                getCastPlayer()?.isPlaying
                hidePlayer()
            }
            // PlayerView ignores being given the player it already has, so clearing it first
            // forces a full rebind to currentPlayer.
            binding.playerView.player = null
            binding.playerView.player = currentPlayer
            binding.playerView.controllerAutoShow = true
            // This runs after play() above, so a newly switched player ends up with playWhenReady
            // false.
            binding.playerView.player?.playWhenReady = false
            binding.isLoadingPlayer = false
            // Starts the 1000 ms position poll and the one-shot recently-viewed save.
            updateCurrentPosition()
            updateViewingInformation()
        } else {
            // Only a local player is reloaded when the player did not change; an unchanged cast
            // player is left as it is.
            if (currentPlayer is ExoPlayer) {
                castplayer?.stop()
                playbackContent?.localContent?.let { localContent ->
                    getLocalMediaPlayer()?.run {
                        setMediaItems(localContent, currentIndex, currentPosition)
                        prepare()
                        play()
                    }
                }
                showPlayer()
                binding.playerView.player = null
                binding.playerView.player = currentPlayer
                binding.isLoadingPlayer = false
                updateCurrentPosition()
                updateViewingInformation()
                hideArtwork()
            }
        }
    }

    /**
     * Each time the service live data emits a service with a player, the player view and its
     * buttons are wired to that player.
     */
    private fun bindPlayerToService() {
        mediaPlayerService()?.observe(viewLifecycleOwner, {
            it?.getPlayer()?.let {
                initPlayer(it)
            }
        })
    }

    /**
     * Updates all current-item fields, then picks one of three views: unavailable, document-style
     * (documents and streams that are not live), or player with artwork.
     */
    private fun setCurrentMediaInformation(media: Media) {
        setMedia(media)
        mediaDetailViewModel.resetState()
        currentMedia = media
        currentMediaTitle = media.title
        currentMediaId = media.resourceId
        currentPosition = media.lastPosition
        binding.media = currentMedia
        when {
            !mediaIsAvailable() -> {
                binding.isUnavailable = true
            }
            // Example: a stream with isLive false is loaded like a document and the player is
            // hidden; a live stream takes the artwork branch instead.
            media.isDocument || (media.isStream && !media.isLive) -> {
                mediaDetailViewModel.loadDocumentMedia(media)
                hidePlayer()
            }
            else -> {
                // Documents never reach this branch, so the blur flag passed here is always false.
                setPlayerArtwork(media.imageUrl, media.isDocument)
            }
        }
        if (media.isStream) {
            binding.liveView.setMedia(media)
        }
        // The lock icon only gets a click action when islocked is exactly true; null counts as
        // unlocked.
        if (media.islocked == true) {
            binding.imageViewIcLock.setOnClickListener {
                showUnlockPremiumContentDialog()
            }
        }
        // Tells the playback service which media is current.
        getMediaPlayerService()?.setCurrentMedia(media)
    }

    private fun navigateToSubScriptionsPage() {
        findNavController().navigate(R.id.action_mediaDetailFragment_to_MySubscriptionsFragment)
    }

    /**
     * Both observers are replaced on each call, so only the most recently set item updates the
     * list and currentMedia.
     */
    private fun setCurrentMediaList(
        media: Media,
        otherMediaTitle: String?,
        otherMediaIds: LongArray
    ) {
        adapter.setMedia(media)
        mediaDetailViewModel.fetchMedia(media.resourceId)
        mediaListLiveData?.removeObservers(viewLifecycleOwner)
        mediaListLiveData = mediaDetailViewModel.getMediaListItems(
            media.resourceId, otherMediaIds, otherMediaTitle
        )
        mediaListLiveData?.observe(viewLifecycleOwner, Observer {
            // A list is shown only when its DETAIL item belongs to the media passed in, which
            // keeps late emissions for an earlier item from replacing the list.
            it?.first {
                it.type == ViewType.DETAIL
            }?.let { first ->
                if (first.id == media.resourceId) {
                    this@MediaDetailFragment.otherMediaTitle = otherMediaTitle
                    this@MediaDetailFragment.otherMediaIds = otherMediaIds
                    adapter.setItems(it, currentMediaId ?: media.resourceId)
                }
            }
        })

        mediaDetailViewHolderLiveData?.removeObservers(viewLifecycleOwner)
        mediaDetailViewHolderLiveData = mediaDetailViewModel.getMediaAsLiveData(media.resourceId)
        // Updates to the stored media replace currentMedia only while their id equals
        // currentMediaId.
        mediaDetailViewHolderLiveData?.observe(viewLifecycleOwner) {
            it?.let { media ->
                val currentMedia = currentMediaId
                if (currentMedia != null && currentMedia == media.resourceId) {
                    this.currentMedia = media
                    adapter.setMedia(media)
                }
            }
        }
    }

    /**
     * On return, the player seeks back to the last polled position and stays paused, except in
     * picture-in-picture; the artwork check restarts only if a timer was created before.
     */
    override fun onResume() {
        super.onResume()
        if (currentPlayer is SimpleExoPlayer) showPlayer()
        if (currentPosition > 0 && !isInPipMode) {
            currentPlayer?.seekTo(currentPosition)
            currentPlayer?.playWhenReady = false
        }
        enableWakeLock()
        if (timer != null) hideArtwork()
    }

    /**
     * The fullscreen, picture-in-picture and quality buttons are looked up inside the player
     * view's controller layout.
     */
    private fun initPlayer(player: ExoPlayer) {
        binding.playerView.player = player
        binding.playerView.findViewById<View>(R.id.exo_fullscreen).setOnClickListener {
            showFullScreen()
        }
        binding.playerView.findViewById<View>(R.id.exo_pip).setOnClickListener {
            callPictureInPicture()
        }
        // The quality button toggles the popup; before the first STATE_READY the popup is null and
        // the click does nothing.
        binding.playerView.findViewById<View>(R.id.exo_quality).setOnClickListener {
            trackSelectionAdapter?.setPreselectedIndex(selectedQualityIndex)
            if (listPopupWindow?.isShowing == true) listPopupWindow?.dismiss()
            else {
                listPopupWindow?.setModal(true)
                listPopupWindow?.show()
            }
        }
    }

    /**
     * Example with ids [10, 20, 30]: 20 gives index 1 < 2, so true; 30 gives 2 < 2, so false; an
     * id not in the list gives -1, so true.
     */
    private fun shouldShowNextButton(): Boolean {
        if (otherMediaIds.isEmpty()) {
            return false
        }
        val mediaId = currentMediaId ?: return false
        return otherMediaIds.indexOf(mediaId) < otherMediaIds.size - 1
    }

    /**
     * Example with ids [10, 20, 30]: 10 gives false, 20 gives true; a single-entry list always
     * gives false.
     */
    private fun shouldShowPreviousButton(): Boolean {
        if (otherMediaIds.isEmpty()) {
            return false
        }
        val mediaId = currentMediaId ?: return false
        return otherMediaIds.indexOf(mediaId) != 0 && otherMediaIds.size > 1
    }

    /**
     * Also refreshes the container toolbar with the title and the media's share link.
     */
    private fun setMedia(media: Media) {
        currentMedia = media
        currentMediaId = media.resourceId
        currentMediaTitle = media.title
        binding.media = media
        setUpContainerView(media.title, true, true, shareActionLink = media.shareUrl)
    }

    /**
     * A downloaded copy counts as available offline; with no context, the network check counts as
     * unavailable.
     */
    private fun mediaIsAvailable(): Boolean {
        return currentMedia?.download?.state == DownloadStatus.DOWNLOADED ||
                context?.isNetworkAvailable() ?: false
    }

    /**
     * Both flags are bound in the layout; showing or hiding the player always clears the
     * unavailable state.
     */
    private fun hidePlayer() {
        binding.hidePlayer = true
        binding.isUnavailable = false
    }

    private fun showPlayer() {
        binding.hidePlayer = false
        binding.isUnavailable = false
    }

    /**
     * Coil loads the image off the view to serve as the player's default artwork (kept in the
     * companion drawable), while Picasso loads the same URL into the album art view, which stays
     * visible until ArtworkCheckTask hides it.
     */
    private fun setPlayerArtwork(url: String?, shouldBlur: Boolean): Job = launch {
        binding.hidePlayer = false
        val loader = context?.let { ImageLoader(it) }
        val request = context?.let {
            val transformations = if (shouldBlur) listOf(BlurTransformation(it)) else emptyList()
            ImageRequest.Builder(it)
                .transformations(transformations)
                .data(url)
                .build()
        }
        drawable = request?.let {
            loader?.execute(it)?.drawable
        }
        binding.playerView.defaultArtwork = drawable
        binding.playerView.findViewById<ImageView>(R.id.albumArtImageView).visibility = View.VISIBLE
        Picasso.get().load(url)
            .into(binding.playerView.findViewById<ImageView>(R.id.albumArtImageView))
    }

    /**
     * The service player is stopped, and the download button opens a chooser for ACTION_VIEW on
     * the document URL with a fixed "text/html" type.
     */
    private fun showDocument(documentUrl: String, documentExtension: String?) {
        getMediaPlayerService()?.getPlayer()?.stop()
        binding.downloadButton.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.setDataAndType(Uri.parse(documentUrl), "text/html")
            startActivity(Intent.createChooser(i, "Open Document"))
        }
    }

    /**
     * Repeats every 1000 ms by reposting the stored runnable; with no player the position reads 0.
     */
    private fun updateCurrentPosition() {
        currentPosition = currentPlayer?.currentPosition ?: 0
        // The stored runnable is posted so that onDestroy can remove it
        updateCurrentPositionHandler.postDelayed(updateCurrentPosition, 1000)
    }

    /**
     * A one-shot post: the progress is saved once, 15 s after each playOnPlayer call, not
     * repeatedly.
     */
    private fun updateViewingInformation() {
        updateViewingInformationHandler.postDelayed({
            setRecentlyViewed()
        }, 15000) // Recently viewed updated after 15 seconds
    }

    /**
     * Saves only non-live media with positive duration and position; a null currentMedia makes
     * isLive == false fail, so nothing is saved.
     */
    private fun setRecentlyViewed() {
        if ((currentPlayer?.duration ?: 0) > 0 && (currentPlayer?.currentPosition ?: 0) > 0 &&
            currentMedia?.isLive == false) {
            val currentMedia = currentMedia?.resourceId ?: 0
            mediaDetailViewModel.setRecentlyViewed(
                currentMedia, currentPlayer!!.currentPosition, currentPlayer!!.duration)
        }
    }

    private fun getLocalMediaPlayer(): ExoPlayer? = getMediaPlayerService()?.getPlayer()

    /**
     * Builds the shared listener only once; later calls keep the existing instance, so
     * removeListener in onDestroy matches what was added.
     */
    private fun initializePlayerListener() {
        if (playerListener == null) {
            playerListener = object : Player.Listener {

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    // Errors report RESULT_CANCELED to the hosting activity.
                    requireActivity().setResult(Activity.RESULT_CANCELED)
                }
                // Each playlist item carries its Media as the tag; the new item becomes current
                // and its list is reloaded. A null item or a tag of another type throws on the
                // cast and is only logged.
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    super.onMediaItemTransition(mediaItem, reason)
                    try {
                        val media = mediaItem?.playbackProperties?.tag as Media
                        setCurrentMediaInformation(media)
                        setCurrentMediaList(media, otherMediaTitle, otherMediaIds)
                        binding.playerView.player?.playWhenReady = isAutoPlayDisableFirstTimeOnly
                    } catch (e: Exception) {
                        Log.e(this::class.java.simpleName, e.toString())
                    }
                }

                // On STATE_ENDED the review counter goes up; on STATE_READY the viewed segment is
                // logged, RESULT_OK is set the first time, and the quality menu is rebuilt from
                // the track selector.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        onTrackCompleted.invoke()
                    }

                    if (playbackState == Player.STATE_READY) {
                        logViewSegment()
                    }
                    if (playbackState == Player.STATE_READY && returnResultOnce) {
                        requireActivity().setResult(Activity.RESULT_OK)
                        returnResultOnce = false
                    }

                    if (playbackState == Player.STATE_READY) {
                        getMediaPlayerService()?.defaultTrackSelector?.let { trackSelector ->
                            val list = generateQualityList(trackSelector)
                            if (list != null) {
                                qualityList = list
                                setUpQualityList()
                            }
                        }
                    }
                }
                override fun onTracksChanged(tracks: Tracks) {
                    super.onTracksChanged(tracks)
                }
                // Uses the polled currentPosition, not the player's own position; a stretch must
                // exceed 200 ms to be logged, and the bounds are sent in whole seconds.
                private fun logViewSegment() {
                    endSegmentTime = currentPosition
                    // Example: start 0 and position 30500 give 30500 > 200, so the segment (0, 30)
                    // is logged, and both bounds then move to 30500.
                    if (endSegmentTime - startSegmentTime > 200) {
                        currentMedia?.let { media ->
                            mediaDetailViewModel.logViewSegment(
                                media, EventLogSegment(startSegmentTime / 1000, endSegmentTime / 1000))
                        }
                    }
                    startSegmentTime = currentPosition
                    endSegmentTime = currentPosition
                }
            }
        }
    }

    /**
     * Creates a fresh popup anchored to the quality button each time, with a fixed width of 200
     * px, and preselects the last choice; any failure is printed and leaves the previous popup in
     * place.
     */
    private fun setUpQualityList() {
        try{
        listPopupWindow = ListPopupWindow(
            requireContext(), null, R.attr.listPopupWindowStyle)
        listPopupWindow!!.setAnchorView(binding.playerView.findViewById<View>(R.id.exo_quality))
        trackSelectionAdapter = TrackSelectionAdapter(requireContext(), qualityList)
        listPopupWindow?.setAdapter(trackSelectionAdapter)
        trackSelectionAdapter?.setPreselectedIndex(selectedQualityIndex)

        // Row 0 clears the overrides; any other row applies the parameters stored for that row.
        listPopupWindow?.setOnItemClickListener { _, _, i, _ ->
            selectedQualityIndex = i
            if (i == 0) {
                clearTrackSelectionOverrides()
            } else {
                applyTrackSelectionOverrides(i)
            }
            listPopupWindow?.dismiss()
        }
        listPopupWindow?.width = 200
        listPopupWindow?.setSelection(selectedQualityIndex)
    }
        catch (e : Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Removes every selection override so the track selector chooses freely again, and turns
     * tunneling on in the same parameters.
     */
    private fun clearTrackSelectionOverrides() {

        try {
            getMediaPlayerService()?.defaultTrackSelector?.let { trackSelectionParametersBuilder ->

                val parametersBuilder = trackSelectionParametersBuilder.parameters.buildUpon()
                    .clearSelectionOverrides()
                    .setTunnelingEnabled(true)

                trackSelectionParametersBuilder.setParameters(parametersBuilder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects unique resolution labels from every supported renderer's track formats, in
     * first-seen order, skipping "Other"; with no track selector or no mapped track info the list
     * is empty.
     */
    fun getSupportedMediaResolutions(): List<String> {

        val trackSelectorParameters = getMediaPlayerService()?.defaultTrackSelector
        val supportedResolutions = mutableListOf<String>()
        if (trackSelectorParameters != null) {
            val mappedTrackInfo = trackSelectorParameters.currentMappedTrackInfo
            val rendererCount = mappedTrackInfo?.rendererCount ?: 0

            for (rendererIndex in 0 until rendererCount) {
                if (mappedTrackInfo?.isSupportedFormat(rendererIndex) == true) {
                    val trackGroups = mappedTrackInfo?.getTrackGroups(rendererIndex)
                    // Process track groups to determine supported resolutions
                    if (trackGroups != null) {
                        for (groupIndex in 0 until trackGroups.length) {
                            val trackGroup = trackGroups.get(groupIndex)
                            // Process track formats to get resolutions
                            for (trackIndex in 0 until trackGroup.length) {
                                val format = trackGroup.getFormat(trackIndex)
                                val resolution = getResolutionLabelFromFormat(format)
                                if (!supportedResolutions.contains(resolution) && resolution != "Other")
                                supportedResolutions.add(resolution)
                            }
                        }
                    }
                }
            }
        }
        return supportedResolutions
    }

    /**
     * Builds the parameters stored for the chosen row; an index outside qualityList throws and is
     * caught.
     */
    private  fun applyTrackSelectionOverrides(selectedQualityIndex: Int) {

        try
        {
            val trackSelectionParametersBuilder = getMediaPlayerService()?.defaultTrackSelector
            trackSelectionParametersBuilder?.setParameters(
                qualityList[selectedQualityIndex].second.build()
            )
        }
        catch (e : Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * The cover art is loaded for every item; for playable items the progress is saved and the
     * position taken from the current player before playContent picks cast or local playback.
     */
    private fun loadMedia() {
        binding.coverArt.load(currentMedia?.imageUrl)
        if (currentMedia?.isDocument == true) {
            hidePlayer()
            return
        }
        binding.isLoadingPlayer = true
        setRecentlyViewed()
        currentPosition = currentPlayer?.currentPosition ?: 0
        if(currentMedia!=null)
            playContent(isCasting())
    }

   /**
    * Toggles fullscreen using the companion flag, which every instance shares.
    */
   private fun showFullScreen() {
        if (fullscreen) {
            closeFullscreenDialog()
            fullscreen = false
        } else {
            openFullscreenDialog()
            fullscreen = true
        }
    }

    /**
     * Landscape uses the screen width minus 50 px as the height, e.g. 1080 px wide gives 1030;
     * portrait restores the height recorded in playContent.
     */
    fun setLayoutHeight(view: View, orientationLandscape: Boolean) {

        val layoutParams = view.layoutParams
        layoutParams.height = if(orientationLandscape) getHeightOfView()else currentHeightOfPlayerView
        view.layoutParams = layoutParams
    }

    private fun getHeightOfView(): Int
    {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels - 50
    }

    /**
     * Storage permission is requested first; audio downloads straight away at the default
     * resolution, and video asks for a resolution first. Both dialog actions pause playback.
     */
    private fun showDownloadDialog(media: Media) {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (media.isAudio)
            downloadMedia(media)
        else ResolutionSelectorDialogFragment(
            { downloadMedia(media, it)
                currentPlayer?.playWhenReady = false
                              },
            {
                adapter.setMedia(media)
                currentPlayer?.playWhenReady = false
            }
        ).also {
            // The dialog is shown only when the fragment manager is not null.
            fragmentManager?.let {  fragmentManager ->
                    it.show(fragmentManager, "")
            }
        }
    }

    /**
     * Defaults to 480p when no resolution is picked, as for audio; each download counts as a user
     * action for the review prompt.
     */
    private fun downloadMedia(
        media: Media,
        resolution: StreamResolution = StreamResolution.RES_480P
    ) {
        mediaDetailViewModel.downloadMedia(media, resolution)
        context?.let { consumerNow ->
            InAppReviewManager.incrementUserActionCount(consumerNow)
        }
    }

    /**
     * Confirming removes the download in a coroutine on this fragment; cancelling refreshes the
     * adapter's media and pauses playback.
     */
    private fun showRemoveDownloadDialog(media: Media) {
        DownloadDialogManager.showDeleteDownloadDialog(
            context!!,
            {
                launch {
                    RemoveDownloadCoroutine(this@MediaDetailFragment, media)()
                }
            },
            {
                adapter.setMedia(media)
                currentPlayer?.playWhenReady = false
            }
        )
    }

    /**
     * Passes the URL to the web destination under the "EXTRA_URL" key.
     */
    private fun navigateToFragment(url: String) {
        findNavController().navigate(
            R.id.action_mediaDetailFragment_web,
            bundleOf("EXTRA_URL" to url))
    }

    /**
     * Only on Android N and above, and only on devices with the picture-in-picture feature, while
     * isPipModeEnabled allows it.
     */
    fun callPictureInPicture(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                if (isPipModeEnabled)
                    enterPIPMode()
        }
    }

    /**
     * On entering picture-in-picture with a known position, playback resumes from it and the
     * toolbar is hidden; on leaving, the toolbar comes back.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        isInPipMode = isInPictureInPictureMode
        if (currentPosition > 0 && isInPipMode) {
            currentPlayer?.seekTo(currentPosition)
            currentPlayer?.playWhenReady = true
            showHideToolbar(false)
        }
        if(!isInPipMode) showHideToolbar(true)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Android O and above take a params object; N uses the older call. After 30 ms the result is
     * checked by checkPIPPermission.
     */
    fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val builder = PictureInPictureParams.Builder()
                requireActivity().enterPictureInPictureMode(builder.build())
            } else {
                requireActivity().enterPictureInPictureMode()
            }
            Handler(Looper.getMainLooper()).postDelayed({
                checkPIPPermission()
            }, 30)
        }
    }

    /**
     * If the activity is not in picture-in-picture at this point, the gate turns false and later
     * picture-in-picture clicks do nothing.
     */
    fun checkPIPPermission() {
        isPipModeEnabled = requireActivity().isInPictureInPictureMode
        requireActivity().isInPictureInPictureMode
    }

    /**
     * createNavBundle is called without the autoplay argument, so the new instance reads false for
     * the shared autoplay flag.
     */
    private fun navigateToNewMediaFragment(
        media: Media,
        otherMediaIds: LongArray,
        fullscreen : Boolean = false,
        index:Int = 0
    ) {
        findNavController().navigate(R.id.action_mediaDetailFragment_self,  createNavBundle(media = media, otherMediaIds = otherMediaIds, otherMediaTitle = otherMediaTitle, fullscreen = fullscreen, isNotificationLaunch = false, index = index))
    }

    /**
     * Only the media id is passed to the playlist screen.
     */
    private fun navigateToAddToPlaylistFragment(media: Media) {
        findNavController().navigate(
            R.id.action_mediaDetailFragment_to_addToPlaylistFragment,
            bundleOf(ARG_MEDIA_ID to media.resourceId))
    }

    /**
     * Only while the fragment is added; back in fullscreen first moves the player view back into
     * the page, then lets the dialog close.
     */
    private fun initFullscreenDialog() {
        if(!isAdded) return
        try {
            val activity = requireActivity()
            // Full screen dialog that leaves full screen mode on back press
            mFullScreenDialog = object : Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                override fun onBackPressed() {
                    if (fullscreen) {
                        closeFullscreenDialog()
                        fullscreen = false
                    }
                    super.onBackPressed()
                }
            }
        }
        catch(e : Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Forces landscape, detaches the player view from its parent (a view can have only one parent)
     * and adds it to the dialog at full size; initFullscreenDialog must have run first.
     */
    private fun openFullscreenDialog() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
        mFullScreenDialog!!.addContentView(
            binding.playerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mFullScreenDialog!!.show()
    }

    /**
     * Returns orientation to the sensor, moves the player view back into mMainPlayerContainer and
     * dismisses the dialog.
     */
    fun closeFullscreenDialog() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
        binding.mMainPlayerContainer.addView(binding.playerView)
        mFullScreenDialog!!.dismiss()
    }

    /**
     * Converts each cast queue item with the default converter; any failure gives an empty list,
     * never a partial one.
     */
    fun toMediaQueueItems(mediaQueueItems: List<MediaQueueItem>): List<MediaItem> {
        return try {
            Array(mediaQueueItems.size, init = {
                //Build a MediaItem from MediaQueueItem
                DefaultMediaItemConverter().toMediaItem(mediaQueueItems[it])
            }).toList()
        }catch (e: Exception){
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * The new timer is created before the old one is cancelled, and the check runs at once and
     * then every 1000 ms.
     */
    fun hideArtwork() {
        val timer = Timer()
        this.timer?.cancel()
        this.timer = timer
        timer.schedule(ArtworkCheckTask(currentPlayer, binding), 0, 1000)
    }

    /**
     * Any configuration change, such as the rotation to fullscreen, closes the quality menu.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listPopupWindow?.dismiss()
    }

    /**
     * Keeps the player that was current when it was created; the check runs on the UI thread and
     * hides the album art once that player is playing.
     */
    class ArtworkCheckTask(
        private val currentPlayer: Player?,
        private var binding: FragmentMediaDetailBinding
    ) : TimerTask() {
        override fun run() {
            HandlerUtils.runOnUiThread {
                if (currentPlayer != null &&
                    currentPlayer.isPlaying &&
                    binding.playerView.findViewById<ImageView>(R.id.albumArtImageView).visibility == View.VISIBLE) {
                    binding.playerView.findViewById<ImageView>(R.id.albumArtImageView).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each row shows the label of its pair; the preselected row is drawn with the accent
     * background and white text, every other row the other way round.
     */
    class TrackSelectionAdapter(
        context: Context,
        private val items: ArrayList<Pair<String, DefaultTrackSelector.ParametersBuilder>>
    ) : ArrayAdapter<Pair<String, DefaultTrackSelector.ParametersBuilder>>(
        context,
        R.layout.track_selection_menu_item,
        items
    ) {
        private var preselectedIndex = 0

        fun setPreselectedIndex(index: Int) {
            preselectedIndex = index
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row view is reused and its colors are reset on every bind, so no
            // highlight is carried over to another row.
            val view = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.track_selection_menu_item, parent, false)
            val item = items[position]
            val textView = view.findViewById<TextView>(R.id.tvMenuItem)
            textView.text = item.first

            val backgroundColorResId =
                if (position == preselectedIndex) R.color.colorAccent else R.color.colorWhite
            val textColorResId =
                if (position == preselectedIndex) R.color.colorWhite else R.color.colorAccent

            view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorResId))
            textView.setTextColor(ContextCompat.getColor(context, textColorResId))

            return view
        }
    }

    /**
     * The vars here are shared by every instance of this fragment and outlive each one.
     */
    companion object {
        /**
         * Builds the arguments that retrieveArguments reads; every key below is written even when
         * it holds its default.
         */
        fun createNavBundle(
            media: Media,
            otherMediaIds: LongArray = LongArray(0),
            otherMediaTitle: String? = null,
            fullscreen: Boolean = false,
            isNotificationLaunch: Boolean = false,
            index: Int = 0,
            isAutoPlayDisableFirstTimeOnly: Boolean = false
        ) =
            bundleOf(ARG_MEDIA_ID to media.resourceId,
                ARG_MEDIA_TITLE to media.title,
                ARG_OTHER_MEDIA_IDS to otherMediaIds,
                ARG_IS_NOTIFICATION_LAUNCH to isNotificationLaunch,
                ARG_OTHER_MEDIA_TITLE to otherMediaTitle,
                ARG_FULLSCREEN to fullscreen,
                ARG_INDEX to index,
                IS_AUTOPLAY_DISABLE_FIRST_TIME_ONLY to isAutoPlayDisableFirstTimeOnly)

        /**
         * Request code and result extras used with the fullscreen activity; onActivityResult acts
         * only on RESET.
         */
        const val REQUEST_CODE_FULL_SCREEN_ACTIVITY = 1001
        const val FULLSCREEN_COMMAND = "fullscreen_command"
        const val PLAY_PREV = "play_prev"
        const val RESET = "reset"
        const val PLAY_NEXT = "play_next"
        val ARG_VIDEO_POSITION = "VideoActivity.POSITION"
        var isAutoPlayDisable = true
        /**
         * Shared fullscreen state, toggled by showFullScreen and by back press in the dialog.
         */
        var fullscreen = false
        var isAutoPlayDisableFirstTimeOnly = false

        const val ARG_MEDIA_ID = "mediaId"
        const val ARG_MEDIA_TITLE = "mediaTitle"
        const val ARG_OTHER_MEDIA_IDS = "otherMediaIds"
        const val ARG_OTHER_MEDIA_TITLE = "otherMediaTitle"
        const val ARG_INDEX = "index"
        const val ARG_IS_NOTIFICATION_LAUNCH = "is_notification_launch"
        const val ARG_FULLSCREEN = "fullscreen"

        const val IS_AUTOPLAY_DISABLE_FIRST_TIME_ONLY = "isAutoPlayDisableFirstTimeOnly"

        /**
         * Last artwork loaded by setPlayerArtwork, shared by every instance.
         */
        var drawable: Drawable? = null

        val TAG: String = MediaDetailFragment::class.java.simpleName
    }
}
