/*
 * Shows one Media item fullscreen on a Player that the caller supplies, and reports the user's
 * choice back to the hosting FullscreenActivity. It does this by setting a result Intent with a
 * "fullscreen_command" extra and finishing the activity. setMedia fetches the item through the
 * view model and hands it to load, which binds the player view, controls, artwork and system UI.
 * While the fragment lives, a main-thread loop copies the player position into currentPosition
 * once a second. onResume and PiP entry seek back to that position. Picture-in-picture runs
 * through callPictureInPicture, then enterPIPMode, then a delayed checkPIPPermission, and onStop
 * ends the task if it stops while in PiP.
 */
package com.norsatra.media.view

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import coil.ImageLoader
import coil.request.ImageRequest

import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentFullscreenBinding
import com.norsatra.live.player.enableWakeLock
import com.norsatra.media.viewmodel.MediaDetailViewModel
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.media.entity.Media
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 */
class FullscreenFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so load must only run after the view has been created or this
     * throws.
     */
    lateinit var binding: FragmentFullscreenBinding
    private var currentPlayer: Player? = null
    /**
     * Last polled playback position in milliseconds, or 0 when no player is set; a value of 0
     * makes onResume skip its seek.
     */
    private var currentPosition = 0L
    /**
     * Mirrors the latest onPictureInPictureModeChanged value; onResume and onStop read it to
     * choose their behaviour.
     */
    var isInPipMode = false
    private var videoPosition: Long = 0

    private val mediaDetailViewModel: MediaDetailViewModel by viewModel()
    val ARG_VIDEO_POSITION = "VideoActivity.POSITION"

    /**
     * Bound to the main looper so the polling Runnable reads the player on the main thread.
     */
    private val updateCurrentPositionHandler = Handler(Looper.getMainLooper())
    private val updateCurrentPosition = Runnable {
        updateCurrentPosition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFullscreenBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Each call records the position and schedules the same Runnable one second later, forming a
     * loop; at 12.5 s of playback, currentPosition becomes 12500.
     */
    private fun updateCurrentPosition() {
        currentPosition = currentPlayer?.currentPosition ?: 0
        // Reuse the same Runnable so onDestroy can cancel the polling loop
        updateCurrentPositionHandler.postDelayed(updateCurrentPosition, 1000)
    }


    /**
     * Runs in a coroutine and returns its Job; when getMedia yields null, nothing is loaded and
     * the view stays unbound.
     */
    fun setMedia(
        mediaId: Long,
        player: Player,
        autoPlay: Boolean = false,
        showNext: Boolean = false,
        showPrev: Boolean = false
    ): Job = launch {
        mediaDetailViewModel.getMedia(mediaId)?.let { media ->
            load(media, player, autoPlay, showNext, showPrev)
        }
    }

    fun load(
        media: Media,
        player: Player,
        autoPlay: Boolean = false,
        showNext: Boolean = false,
        showPrev: Boolean = false
    ) {
        currentPlayer = player

        val playerView: PlayerView

        // Live and on-demand items use separate player views; the live view's refresh button
        // resumes playback and jumps to the default position.
        if (media.isLive) {
            playerView = binding.livePlayerView
            playerView.findViewById<View>(R.id.exo_live_refresh).setOnClickListener {
                playerView.player?.playWhenReady = true
                playerView.player?.seekToDefaultPosition()
            }
        } else {
            playerView = binding.playerView
        }


        playerView.player = player
        // Starts playback at once and begins the position polling loop.
        player.playWhenReady = true
        updateCurrentPosition()

        // Only with autoPlay does reaching STATE_ENDED finish the activity with "play_next". On
        // each media item transition, the cached position is reset to the item's lastPosition.
        if (autoPlay) {
            player.addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        playNext()
                    }
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    super.onMediaItemTransition(mediaItem, reason)
                    currentPosition = media.lastPosition
                }
            })
        }

        val playerController = playerView.findViewById<View>(R.id.exo_controller)

        binding.playerView.findViewById<View>(R.id.exo_pip).setOnClickListener {
            callPictureInPicture()
        }
        // When the controller hides, the controller view itself is forced INVISIBLE rather than
        // GONE.
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener {
            if (it == View.INVISIBLE || it == View.GONE) {
                playerController.visibility = View.INVISIBLE
            }
        })
        playerView.visibility = android.view.View.VISIBLE

        // Artwork loads asynchronously; with no cover art the request data is an empty string, and
        // when the context is null the default artwork is set to null.
        lifecycleScope.launch(IVSDKErrorHandler) {
            val loader = context?.let { ImageLoader(it) }
            val request = context?.let {
                ImageRequest.Builder(it)
                    .data(media.coverArt?.original ?: "")
                    .build()
            }

            val drawable = if (request != null && loader != null) {

                loader.execute(request).drawable

            } else {
                null
            }
            playerView.setDefaultArtwork(drawable)
        }

        binding.media = media
        binding.liveView.setMedia(media)
        // The button shows the shrink icon because the screen is already fullscreen. A click
        // restores the system UI, then finishes with "reset".
        val fullscreenButton =
            playerView.findViewById<ImageView>(R.id.exo_fullscreen)
        fullscreenButton.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.ic_media_fullscreen_shrink
                )
            }
        )
        fullscreenButton.setOnClickListener {

            (activity as FullscreenActivity).showSystemUI()
            exitFullScreen()
        }

        (activity as FullscreenActivity).hideSystemUI()
    }


    private fun playPrevious() {

        val returnIntent = Intent()
        returnIntent.putExtra("fullscreen_command", "play_prev")
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }


    /**
     * The activity that launched this screen reads "play_next" from the result extras.
     */
    private fun playNext() {

        val returnIntent = Intent()
        returnIntent.putExtra("fullscreen_command", "play_next")
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }


    private fun exitFullScreen() {

        val returnIntent = Intent()
        returnIntent.putExtra("fullscreen_command", "reset")
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    /**
     * Restores the polled position after returning to the foreground, but not while in PiP, where
     * playback continues in place.
     */
    override fun onResume() {
        super.onResume()
        if (currentPosition > 0 && !isInPipMode) {
            currentPlayer?.seekTo(currentPosition)
            currentPlayer?.playWhenReady = true
        }
        enableWakeLock()
    }

    var isPipModeEnabled: Boolean = true

    /**
     * Tries PiP only on API 24+ with the system feature present, and only while isPipModeEnabled
     * is still true after earlier attempts.
     */
    fun callPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && isPipModeEnabled
        ) {
            enterPIPMode()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        isInPipMode = isInPictureInPictureMode
        // Refreshes the cached position from the player when entering PiP, then seeks to it.
        if (currentPosition > 0 && isInPictureInPictureMode) {
            currentPosition = currentPlayer?.currentPosition ?: currentPosition
            currentPlayer?.seekTo(currentPosition)
            currentPlayer?.playWhenReady = true
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * API 26+ passes default PictureInPictureParams; API 24–25 falls back to the no-argument call.
     */
    fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            if (requireActivity().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val pipBuilder = PictureInPictureParams.Builder()
                    requireActivity().enterPictureInPictureMode(pipBuilder.build())

                } else {

                    requireActivity().enterPictureInPictureMode()

                }

                // After 30 ms, records whether the activity actually entered PiP. If it did not,
                // isPipModeEnabled becomes false and callPictureInPicture makes no further
                // attempts.
                Handler(Looper.getMainLooper()).postDelayed({
                    checkPIPPermission()
                }, 30)
            }
        }
    }

    fun checkPIPPermission() {
        isPipModeEnabled = requireActivity().isInPictureInPictureMode
        requireActivity().isInPictureInPictureMode
    }

    /**
     * Stopping while in PiP finishes the activity and removes its task, instead of leaving a
     * stopped fullscreen activity behind.
     */
    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            && isInPipMode
        ) {

            requireActivity().finishAndRemoveTask()
        }
    }

    /**
     * Cancels any pending polling Runnable, which ends the one-second loop started by load.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateCurrentPositionHandler.removeCallbacks(updateCurrentPosition)
    }

}
