/*
 * Runs media playback as a bound and started service that owns one ExoPlayer, its
 * DefaultTrackSelector and a PlayerNotificationManager. Clients bind through LocalBinder and call
 * getPlayer, init and the metadata setters directly. Metadata lands in private fields that the
 * notification adapter reads whenever the notification is rebuilt. onCreate builds the manager
 * before any player exists, onStartCommand goes foreground with a placeholder and then creates the
 * player, and each createPlayer rebuilds the manager around the new player.
 */
package com.norsatra.media

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.player.PlayerMediaMetaData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class MediaPlayerService : Service() {
    private val binder = LocalBinder()

    /**
     * Returns the service instance itself, so callers must be in the same process.
     */
    inner class LocalBinder : Binder() {
        val service get() = this@MediaPlayerService
    }

    /**
     * SupervisorJob keeps one failed image load from cancelling the others, and Main delivers
     * bitmaps on the main thread; onDestroy cancels this scope.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The adapter and the placeholder notification read these fields when they build, so a change
     * shows only after invalidate or a new notification.
     */
    private var currentTitle: String? = null
    private var currentDescription: String? = null
    private var currentImageUrl: String? = null
    var currentMediaId: Long? = null
        private set

    private var trackSelector: DefaultTrackSelector? = null
    val defaultTrackSelector: DefaultTrackSelector? get() = trackSelector
    private var player: ExoPlayer? = null
    private var playerNotificationManager: PlayerNotificationManager? = null

    companion object {
        const val PLAYER_CHANNEL_ID = "IVPlayer"
        const val PLAYER_CHANNEL_NAME = "IVPlayer"
        /**
         * Shared by the placeholder in onStartCommand and the manager's notification, so the
         * manager's notification replaces the placeholder in place.
         */
        const val PLAYER_NOTIFICATION_ID = 10102009
    }

    override fun onCreate() {
        super.onCreate()
        init()
    }

    /**
     * reset = true builds a fresh selector and player; false or null returns the existing one. For
     * example, two getPlayer() calls return the same instance, while getPlayer(true) releases it
     * and returns a new one.
     */
    fun getPlayer(reset: Boolean? = false, resolution: StreamResolution? = StreamResolution.RES_720P): ExoPlayer? {
        if(player == null || reset == true) {
            trackSelector = DefaultTrackSelector(this, AdaptiveTrackSelection.Factory())
            trackSelector?.let(::createPlayer)
        }
        return player
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    private fun createPlayer(trackSelector: DefaultTrackSelector) {
        // Detach first so the manager never holds a released player.
        playerNotificationManager?.setPlayer(null)
        releasePlayer()

        player = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()
        player?.addAnalyticsListener(EventLogger(trackSelector))
        // Replaces the manager with one attached to the new player, since the old manager was
        // detached above.
        setPlayerNotificationManager()
    }

    /**
     * When called from onCreate there is no player and no media, so this only builds the manager.
     * Later calls stop the current player, rebuild the manager and, if media is given, relabel the
     * notification.
     */
    fun init(media: Media? = null) {
        player?.stop()
        setPlayerNotificationManager()
        setCurrentMedia(media)
    }

    fun setCurrentMedia(media: Media?){
        media?.let {
            // A missing title or description becomes an empty string; null media leaves the
            // previous metadata in place.
            val mediaMeta = PlayerMediaMetaData(
                media.resourceId,
                media.title?: "",
                media.description ?: "",
                media.imageUrl
            )
            setCurrentMediaMetaData(mediaMeta)
        }
    }

    fun setCurrentMediaMetaData(metaData: PlayerMediaMetaData) {
        currentTitle = metaData.title
        currentDescription = metaData.description
        currentImageUrl = metaData.imageUrl
        currentMediaId = metaData.id

        playerNotificationManager?.invalidate()
    }

    private fun setPlayerNotificationManager() {
        // Any exception is printed and swallowed; if the builder fails, the field keeps its
        // previous value.
        try {
            playerNotificationManager = PlayerNotificationManager.Builder(
                    this,
                    PLAYER_NOTIFICATION_ID,
                    PLAYER_CHANNEL_ID,
                    object : PlayerNotificationManager.MediaDescriptionAdapter {
                        override fun createCurrentContentIntent(player: Player): PendingIntent {
                            val intent = Intent(this@MediaPlayerService, MainActivity::class.java).apply {
                                putExtra("mediaId", currentMediaId)
                            }
                            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                            // overwrites its mediaId extra with the latest value; FLAG_IMMUTABLE
                            // is required on Android 12 and later.
                            return PendingIntent.getActivity(
                                this@MediaPlayerService,
                                0,
                                intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }

                        override fun getCurrentContentText(player: Player): String {
                            return currentDescription ?: ""
                        }

                        override fun getCurrentContentTitle(player: Player): String {
                            return currentTitle ?: ""
                        }

                        // Returns null so the notification appears at once without an image, then
                        // loads the image with Coil and hands it over through the callback. If no
                        // drawable comes back, the callback is never called.
                        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
                            serviceScope.launch {
                                val imageLoader = ImageLoader(this@MediaPlayerService)
                                val request = ImageRequest.Builder(this@MediaPlayerService).data(currentImageUrl).build()
                                val bitmap = imageLoader.execute(request).run { drawable?.toBitmap() }
                                bitmap?.let {
                                    callback.onBitmap(it)
                                }
                            }
                            return null
                        }
                    })
                .setChannelNameResourceId(R.string.app_name)
                .setChannelDescriptionResourceId(R.string.app_name)
                .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                    override fun onNotificationPosted(
                        notificationId: Int,
                        notification: Notification,
                        ongoing: Boolean
                    ) {
                        startForeground(notificationId, notification)
                    }

                    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                        // Fires when the manager drops its notification, for example after
                        // setPlayer(null) or a user dismissal, and this ends the service.
                        stopForeground(true)
                        stopSelf()
                    }
                }).build()
            playerNotificationManager?.setPlayer(player)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun stopMediaPlayback() {
        playerNotificationManager?.setPlayer(null)
        releasePlayer()
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        // The scope is cancelled first so pending image loads cannot reach a callback after
        // teardown.
        serviceScope.cancel()
        playerNotificationManager?.setPlayer(null)
        releasePlayer()
        stopForeground(true)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Going foreground at once meets the deadline for services started with
        // startForegroundService; on first start, title and text may still be null.
        startForeground(PLAYER_NOTIFICATION_ID, createNotification())
        if (player == null) getPlayer()
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY
    }

    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, PLAYER_CHANNEL_ID)
            .setContentTitle(currentTitle)
            .setContentText(currentDescription)
            .setSmallIcon(R.drawable.ic_stat_notifications_active)
            .setContentIntent(createCurrentContentIntent())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }

    /**
     * Builds the same PendingIntent as the adapter's createCurrentContentIntent, with the same
     * request code and flags.
     */
    private fun createCurrentContentIntent(): PendingIntent? {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("mediaId", currentMediaId)
        }
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
