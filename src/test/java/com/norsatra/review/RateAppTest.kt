package com.norsatra.review

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.CastHost
import com.norsatra.testing.homeCard
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor
import com.norsatra.testing.waitForQuiet
import com.norsatra.testing.watchBackgroundWork
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The rate-app prompt. The app counts a user action when MainActivity starts, for each favourite
 * toggled and for each track played to its end; at the tenth it asks for a rating.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [AuthenticatorAccountManager::class, CastHost.ShadowCastContext::class, CastHost.ShadowSessionManager::class],
    instrumentedPackages = [CastHost.CAST_CONTEXT, CastHost.SESSION_MANAGER]
)
class RateAppTest : AppTest() {

    @Before
    fun countBackgroundWork() = watchBackgroundWork()

    /** The count's LiveData lives as long as the process, as on a device; the next test's app starts afresh. */
    @After
    fun forgetTheCount() {
        InAppReviewManager.getUserActionCount().value = 0
    }

    @Test
    fun theTenthActionAsksForARatingAndRateOpensTheStore() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapTheHeartUntilTheCountIs(main, 9)
        assertNull(dialogTitle())

        tapTheHeartUntilTheCountIs(main, 10)
        waitFor("the rate prompt") { dialogTitle() == "Rate Norsatra" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()

        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.norsatra", store.dataString)
    }

    @Test
    fun noThanksAsksHowToImproveAndSureStartsAnEmailToFeedback() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapTheHeartUntilTheCountIs(main, 10)
        waitFor("the rate prompt") { dialogTitle() == "Rate Norsatra" }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negetiveButton).performClick()
        waitFor("the feedback question") { dialogTitle() == "Norsatra" }
        assertEquals("Let us know how we can improve.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDescription).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()

        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertArrayEquals(arrayOf("feedback@support.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    // ---- clicking through ----

    /** Opens an item from home (once) and taps its heart, each tap stored by the backend, until the app has counted this many actions. */
    private fun tapTheHeartUntilTheCountIs(main: MainActivity, count: Int) {
        val list = mediaDetailList(main)
        while (actionCount() < count) {
            val heart = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_favorite_toggle)
            val wasFavourite = favourites().contains("media:1005")
            heart.performClick()
            waitFor("the favourite toggled in the backend") { favourites().contains("media:1005") != wasFavourite }
            waitFor("the heart toggled") {
                list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.view_favorite_toggle)?.isSelected == !wasFavourite
            }
        }
    }

    private fun mediaDetailList(main: MainActivity): RecyclerView {
        if (main.shownFragment() !is MediaDetailFragment) {
            waitFor("the home feed") { main.shownFragment() is HomeFragment }
            val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            waitFor("a card titled Morning Meditation") { homeCard(rows, "Morning Meditation") != null }
            homeCard(rows, "Morning Meditation")!!.performClick()
            waitFor("the media detail screen") { main.shownFragment() is MediaDetailFragment && main.shownFragment()?.view != null }
        }
        val list = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the detail row") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { shownTexts(it).contains("Morning Meditation") } == true }
        // the screen refetches the item as it opens, and that answer would overwrite a tap made before it
        waitForQuiet("the item's refetch")
        // the item may have played to its end already, which counted; paused, only the taps count from here
        main.mediaPlayerService!!.getPlayer()!!.pause()
        return list
    }

    private fun actionCount() = app.getSharedPreferences("InAppReview", Context.MODE_PRIVATE).getInt("Count", 0)

    private fun favourites() = backend.userState("alice@example.com")["favorites"].asJsonArray.map { it.asString }

    private fun dialogTitle(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()
}
