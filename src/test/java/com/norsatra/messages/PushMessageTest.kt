package com.norsatra.messages

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.norsatra.MainActivity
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
import org.robolectric.shadows.ShadowLooper

/** J43: a push message names a media item; its notification opens that item. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class PushMessageTest : AppTest() {
    private var service: ServiceController<IVFirebaseMessagingService>? = null

    @After
    fun stopService() {
        service?.destroy()
    }

    @Test
    fun aPushMessageForAMediaItemPostsANotificationThatOpensTheItem() {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        deliver("title" to "New session", "body" to "Pilates Flow is ready", "media_id" to "1003")

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New session", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Pilates Flow is ready", notification.extras.getString(Notification.EXTRA_TEXT))
        val opened = shadowOf(notification.contentIntent).savedIntents
        assertEquals(listOf(StartActivity::class.java.name, MainActivity::class.java.name), opened.map { it.component!!.className })

        val main = open(MainActivity::class.java, opened.last())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        waitFor("the media detail screen") { (main.shownFragment() as? MediaDetailFragment)?.view != null }
        assertEquals(1003L, main.shownFragment()!!.requireArguments().getLong(MediaDetailFragment.ARG_MEDIA_ID))
        waitFor("the item's title") { shownTexts(main.shownFragment()!!.requireView()).contains("Pilates Flow") }
    }

    /** Hands the message to the app's messaging service, as Firebase does when a message arrives. */
    private fun deliver(vararg data: Pair<String, String>) {
        val controller = service ?: Robolectric.buildService(IVFirebaseMessagingService::class.java).create().also { service = it }
        controller.get().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data.toMap()).build())
    }
}
