/*
 * Handles Firebase Cloud Messaging data messages based on whether the app process is in the
 * foreground, tracked through ProcessLifecycleOwner. The observer is added in onCreate and removed
 * in onDestroy. In the background, a message with a title and body becomes a system notification
 * that opens MainActivity with a mediaId or product_id extra. In the foreground, the same fields
 * go out as a local "dialogNotification" broadcast. New tokens are stored under the preference key
 * that Messages.start also writes.
 */
package com.norsatra.messages

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.norsatra.MainActivity
import com.norsatra.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.random.Random

class IVFirebaseMessagingService : FirebaseMessagingService(), LifecycleObserver {

    /**
     * Set only by the process lifecycle callbacks. Adding the observer replays the current state,
     * so ON_START arrives at once if the app is already started.
     */
    private var isAppInForeground = false

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForegroundStart() {
        isAppInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onForegroundStop() {
        isAppInForeground = false
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data
        val title = data[NOTIFICATION_TITLE]
        val body = data[NOTIFICATION_BODY]
        val mediaId = data[NOTIFICATION_MEDIA_ID]
        val productId = data[NOTIFICATION_PRODUCT_ID]

        // In the background, a message missing either title or body posts nothing.
        if (!isAppInForeground) {
            if (title != null && body != null) {
                val desiredIntent = Intent(this, MainActivity::class.java)
                val resultPendingIntent = TaskStackBuilder.create(this).run {
                    addNextIntentWithParentStack(desiredIntent)
                    val desiredIntentIndex = 1
                    val intent = editIntentAt(desiredIntentIndex)
                    if (mediaId != null) {
                        // mediaId wins over productId. A value that is not numeric makes toLong
                        // throw NumberFormatException.
                        intent.putExtra("mediaId", mediaId.toLong())
                    } else if (productId != null) {
                        intent.putExtra("product_id", productId.toLong())
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT means each call updates the extras
                    // of the same PendingIntent. FLAG_IMMUTABLE is required from Android 12.
                    getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val builder = NotificationCompat.Builder(this, "1")
                    .setSmallIcon(R.drawable.ic_stat_notifications_active)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE) // Supply badge
                    .setContentTitle(title)
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    // Set the intent that fires when the user taps the notification.
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)

                with(NotificationManagerCompat.from(this)) {
                    // A random id from 1 to 10000 lets notifications usually stack; a repeated id
                    // would replace the earlier one.
                    notify(rand(1, 10000), builder.build())
                }
            }
        } else {
            // Unlike the background path, this is sent even when title or body is null.
            val intent = Intent("dialogNotification")
            intent.putExtra("title", title)
            intent.putExtra("body", body)

            if (mediaId != null) {
                intent.putExtra("mediaId", mediaId.toLong())
            } else if (productId != null) {
                intent.putExtra("product_id", productId.toLong())
            }

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * Writes under the same key as Messages.start, so the latest token replaces the stored one.
     */
    override fun onNewToken(token: String) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putString(getString(R.string.iv_fcm_token), token)
            .apply()
    }

    /**
     * Returns a random integer between the specified [start] and [end] values.
     */
    fun rand(start: Int, end: Int): Int {
        // start must not exceed end, or require throws IllegalArgumentException.
        require(start <= end && end - start + 1  <= Int.MAX_VALUE) { "Illegal Argument" }
        // nextInt(n) returns 0..n-1. For rand(1, 10000), n is 10000, giving 0..9999, and adding 1
        // gives 1..10000.
        return Random(System.nanoTime()).nextInt(end - start + 1) + start
    }

    /**
     * Keys read from the message's data map.
     */
    companion object {
        const val NOTIFICATION_TITLE = "title"
        const val NOTIFICATION_BODY = "body"
        const val NOTIFICATION_MEDIA_ID = "media_id"
        const val NOTIFICATION_PRODUCT_ID = "product_id"
    }
}
