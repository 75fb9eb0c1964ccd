/*
 * A Robolectric test hands data messages straight to the app's IVFirebaseMessagingService and
 * checks the two ways a message surfaces. Away from the app, it becomes a notification whose
 * content intent opens StartActivity and then MainActivity on the named media item. With
 * MainActivity open, it becomes a dialog whose positive button opens the item instead. deliver
 * creates one service controller lazily and reuses it for every message in a test, and stopService
 * destroys it after each test.
 */
package com.norsatra.messages

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.StartActivity
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.signIn
import com.norsatra.testing.waitFor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A push message names a media item; its notification, or its dialog while the app is open, opens that item. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class PushMessageTest : AppTest() {
    private var service: ServiceController<IVFirebaseMessagingService>? = null

    @After
    fun stopService() {
        // The safe call skips teardown when a test delivered nothing.
        service?.destroy()
    }

    @Test
    fun aPushMessageForAMediaItemPostsANotificationThatOpensTheItemAndWithTheAppOpenShowsADialog() {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        deliver("title" to "New session", "body" to "Pilates Flow is ready", "media_id" to "1003")

        val notification = notifications().single()
        assertEquals("New session", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Pilates Flow is ready", notification.extras.getString(Notification.EXTRA_TEXT))
        // savedIntents lists the intents packed into the PendingIntent in order: the start screen
        // first and the main screen last.
        val opened = shadowOf(notification.contentIntent).savedIntents
        assertEquals(listOf(StartActivity::class.java.name, MainActivity::class.java.name), opened.map { it.component!!.className })

        // Only the last intent is used to open MainActivity, as it carries the media item to show.
        val main = open(MainActivity::class.java, opened.last())
        // Two seconds of main-looper time let the start-up steps posted by the activity run before
        // the detail screen is awaited.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        waitFor("the media detail screen") { (main.shownFragment() as? MediaDetailFragment)?.view != null }
        assertEquals(1003L, main.shownFragment()!!.requireArguments().getLong(MediaDetailFragment.ARG_MEDIA_ID))
        waitFor("the item's title") { shownTexts(main.shownFragment()!!.requireView()).contains("Pilates Flow") }

        // with the app open, a message shows its dialog instead, and its "Go" opens the item
        deliver("title" to "New class", "body" to "Full Body Strength is ready", "media_id" to "1001")
        // No notification may carry the second title; the first message's notification is allowed
        // to remain.
        assertTrue(notifications().none { it.extras.getString(Notification.EXTRA_TITLE) == "New class" })
        waitFor("the message's dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "New class"
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        waitFor("the second item") { main.shownFragment()?.arguments?.getLong(MediaDetailFragment.ARG_MEDIA_ID) == 1001L }
    }

    /**
     * Lists every notification posted through the shadowed NotificationManager.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Hands the message to the app's messaging service, as Firebase does when a message arrives. */
    private fun deliver(vararg data: Pair<String, String>) {
        // buildService(...).create() runs onCreate once, and the controller is stored so the next
        // message reuses that service.
        val controller = service ?: Robolectric.buildService(IVFirebaseMessagingService::class.java).create().also { service = it }
        // The pairs become the message's data map, which is where the title, body and media_id are
        // read from.
        controller.get().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data.toMap()).build())
    }
}
