/*
 * Plays a live stream either on a local ExoPlayer shown in the fragment's layout or on a Cast
 * receiver through a CastPlayer, switching between them as Cast sessions start and end. initPlayer
 * loads a PlaybackContent that holds both a local MediaItem and a Cast queue item, then picks a
 * target from whether the current session is connected. The session listener is registered only
 * once the shared Cast context arrives asynchronously; on connect it stops local playback and
 * casts, and on end or failure it plays locally again. playbackContent and playbackLocation are
 * shared state that the lifecycle callbacks read, with onPause and onResume stopping and
 * re-preparing local playback and onDestroy releasing both players.
 */
package com.norsatra.live.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norsatra.live.R
import com.norsatra.live.databinding.FragmentLivePlayerBinding
import com.norsatra.live.player.viewmodel.LivePlayerViewModel
import com.norsatra.live.player.viewmodel.PlaybackContent
import com.norsatra.sdk.IVSDK
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.DefaultMediaItemConverter
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class LivePlayerFragment : Fragment() {

    lateinit var binding: FragmentLivePlayerBinding
    val viewModel: LivePlayerViewModel by viewModel()
    private var player: ExoPlayer? = null
    private var castSession: CastSession? = null
    var castContext: CastContext? = null
    private var castPlayer: CastPlayer? = null
    private var sessionManagerListener: SessionManagerListener<CastSession>? = null
    private val castExecutor: Executor = Executors.newSingleThreadExecutor()
    private var onFullscreenSelectedListener: (() -> Unit)? = null

    private var mediaUrl = ""

    private var playWhenReady = false
    private var resumeOnStart = false
    private var playbackPosition: Long = 0
    private var playbackContent: PlaybackContent? = null

    /**
     * Set by setUpCast, castMedia, playMediaLocally and initPlayer; onResume re-prepares the local
     * player only while this is LOCAL.
     */
    var playbackLocation: PlaybackLocation = PlaybackLocation.LOCAL

    enum class PlaybackLocation() {
        REMOTE,
        LOCAL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("LivePlayerScreen")
        binding = FragmentLivePlayerBinding.inflate(inflater)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setUpCast()
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the listener added in setupCastListener; skipped when the Cast context never
        // arrived.
        if (castContext != null) {
            castContext!!.sessionManager?.removeSessionManagerListener(
                sessionManagerListener as SessionManagerListener<CastSession>,
                CastSession::class.java
            )
        }
    }

    fun setUpCast() {

        // On a first attach castContext is still null, so castSession is null and playbackLocation
        // below becomes LOCAL; REMOTE is only possible with a context set by an earlier attach.
        castSession = castContext?.sessionManager?.currentCastSession
        // The shared Cast context is fetched through the background executor, and it must be set
        // before setupCastListener registers the listener on its session manager; until its task
        // completes castContext stays null.
        CastContext.getSharedInstance(requireContext(), castExecutor).addOnSuccessListener {
            // The fragment may have detached before the task finished; then nothing is stored or
            // registered.
            if (context == null) return@addOnSuccessListener
            castContext = it
            setupCastListener()
        }

        playbackLocation = when {
            castSession != null && castSession!!.isConnected -> PlaybackLocation.REMOTE
            else -> PlaybackLocation.LOCAL
        }
    }

    private fun setupCastListener() {
        // Five callbacks act: start and resume switch to casting, while end, resume failure and
        // start failure fall back to local playback; the starting, ending, resuming and suspended
        // callbacks do nothing.
        sessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionEnded(session: CastSession, error: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                onApplicationConnected(session)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                onApplicationConnected(session)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionStarting(session: CastSession) {

            }

            override fun onSessionEnding(session: CastSession) {

            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {

            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {

            }

            private fun onApplicationConnected(castSession: CastSession) {

                // The local player is stopped but kept, so a later disconnect can reuse it through
                // playMediaLocally.
                player?.stop()

                this@LivePlayerFragment.castSession = castSession

                // If content has not loaded yet only the session is stored; initPlayer later sees
                // the connected session and casts.
                if (playbackContent != null) {
                    castMedia(playbackContent!!.castItem)
                }
            }

            private fun onApplicationDisconnected() {
                // Nothing is played when initPlayer has not yet produced content.
                playbackContent?.run {
                    playMediaLocally(localItem)
                }

            }
        }
        castContext?.sessionManager?.addSessionManagerListener(
            sessionManagerListener as SessionManagerListener<CastSession>, CastSession::class.java
        )
    }

    fun castMedia(item: MediaQueueItem) {
        playbackLocation = PlaybackLocation.REMOTE
        // One cast player is reused, as releasing it ends the cast session.
        if (castPlayer == null) castPlayer = castContext?.let { CastPlayer(it) }
        binding.exoPlayer.visibility = View.GONE
        // The converted item goes in at index 0, and seekToDefaultPosition then starts the current
        // item at its default position.
        castPlayer?.addMediaItem(0, DefaultMediaItemConverter().toMediaItem(item))
        castPlayer?.seekToDefaultPosition()
        castPlayer?.play()
    }

    fun playMediaLocally(mediaItem: MediaItem) {
        playbackLocation = PlaybackLocation.LOCAL
        // Built lazily and reused across switches; only onDestroy releases it.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()
        }
        player?.setMediaItem(mediaItem)
        binding.exoPlayer.player = player
        binding.exoPlayer.visibility = View.VISIBLE

        // The controller layout may lack these buttons, hence the null-safe lookups; each call
        // replaces the previous click listeners.
        binding.exoPlayer.findViewById<View>(R.id.exo_fullscreen)?.apply {
            setOnClickListener { showFullScreen() }
        }

        binding.exoPlayer.findViewById<View>(R.id.exo_live_refresh)?.apply {
            // Jumps back to the default position and resumes, bringing playback to the current
            // point of the stream.
            setOnClickListener { player?.seekToDefaultPosition(); player?.playWhenReady = true }
        }

        player?.apply {
            seekToDefaultPosition()
            prepare()
            playWhenReady = true
        }
    }

    fun initPlayer(title: String, subtitle: String, image: String, mediaUrl: String) {
        this.mediaUrl = mediaUrl
        // The view model call runs on IO; player and view work moves back to Main, where ExoPlayer
        // and views must be used.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                playbackContent = viewModel.getMediaItem(title, subtitle, image, mediaUrl)
                playbackContent?.run {
                    withContext(Dispatchers.Main) {
                        // Checked at this moment, so a session that connected while content was
                        // loading still leads to casting.
                        val castState =
                            castContext?.sessionManager?.currentSession?.isConnected ?: false
                        playbackLocation =
                            if (castState) PlaybackLocation.REMOTE else PlaybackLocation.LOCAL

                        when (playbackLocation) {
                            PlaybackLocation.LOCAL -> playMediaLocally(localItem)
                            PlaybackLocation.REMOTE -> castMedia(castItem)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // True only for an existing local player that is not idle; a player never prepared, or
        // already stopped, stays idle and gives false.
        resumeOnStart = player != null && player?.playbackState != Player.STATE_IDLE
        player?.stop()
    }

    override fun onResume() {
        super.onResume()
        // Only what onPause stopped is prepared again, from the live edge.
        if (resumeOnStart && playbackLocation == PlaybackLocation.LOCAL) {
            player?.seekToDefaultPosition()
            // prepare alone resumes playback because stop leaves playWhenReady as it was.
            player?.prepare()
        }
    }

    fun releasePlayer() {
        // A null player gives true here, since null != false.
        playWhenReady = player?.playWhenReady != false
        playbackPosition = player?.currentPosition ?: 0
        player?.stop()
        castPlayer?.stop()
    }

    /**
     * releasePlayer stops both players first; each is then released and nulled so no later call
     * reaches a released instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        player?.release()
        player = null
        castPlayer?.release()
        castPlayer = null
        (castExecutor as? ExecutorService)?.shutdown()
    }

    /**
     * Holds a single callback; a later call replaces it, and the fullscreen button invokes it
     * through showFullScreen.
     */
    fun setOnFullScreenSelectedListener(listener: () -> Unit) {
        onFullscreenSelectedListener = listener
    }

    private fun showFullScreen() {
        onFullscreenSelectedListener?.invoke()
    }
}
