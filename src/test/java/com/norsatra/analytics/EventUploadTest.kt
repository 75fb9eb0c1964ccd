/*
 * Drives the favourite toggle on a media detail screen and follows the events it creates. Nine
 * toggles leave nine events in the IVEventDao table and nothing at the backend; the tenth brings
 * all ten to the backend and empties the table. The helpers open the item from the home feed, tap
 * its heart, and wait until both the backend's favourites and the heart's selected state match.
 */
package com.norsatra.analytics

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.event.db.IVEventDao
import com.norsatra.testing.AppTest
import com.norsatra.testing.homeCard
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's usage events are held on the device and sent to the event endpoint ten at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class EventUploadTest : AppTest() {
    @Test
    fun nineEventsStayOnTheDeviceAndTheTenthSendsAllTen() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val list = openFromHome(main, "Morning Meditation").requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the detail row") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { shownTexts(it).contains("Morning Meditation") } == true }

        // Even indices add and odd ones remove, so the nine taps yield five favorite and four
        // unfavorite events and leave the item a favourite.
        repeat(9) { toggleFavourite(list, it % 2 == 0) }
        waitFor("nine events on the device") { heldEvents() == 9 }
        assertTrue(backend.receivedEvents().isEmpty())

        // This tenth tap removes the favourite again, bringing the counts to five and five.
        toggleFavourite(list, false)
        waitFor("the events at the event endpoint") { backend.receivedEvents().size == 10 }
        val events = backend.receivedEvents()
        assertEquals(mapOf("favorite" to 5, "unfavorite" to 5), events.groupingBy { it["type"].asString }.eachCount())
        // Every event names the item that the favourites list holds as media:1005.
        assertTrue(events.all { it["resourceId"].asLong == 1005L })
        waitFor("the sent events gone from the device") { heldEvents() == 0 }
    }

    /**
     * Reads the held events straight from the DAO in Koin, blocking the test thread until the
     * query returns.
     */
    private fun heldEvents() = runBlocking { IVSDK.koin.get<IVEventDao>().all().size }

    /** Taps the heart and waits until the backend and the heart show the new state. */
    private fun toggleFavourite(list: RecyclerView, favourite: Boolean) {
        heart(list).performClick()
        // Waiting for both the backend and the heart keeps the next tap from starting before this
        // toggle has settled.
        waitFor("the favourite ${if (favourite) "added" else "removed"}") {
            backend.userState("alice@example.com")["favorites"].asJsonArray.any { it.asString == "media:1005" } == favourite &&
                heart(list).isSelected == favourite
        }
    }

    /**
     * Row 0 of the detail list holds the heart, the same row the test waited on for the title.
     */
    private fun heart(list: RecyclerView): View = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.view_favorite_toggle)!!

    /** Taps the first home card with this title and waits for the media detail screen. */
    private fun openFromHome(main: MainActivity, title: String): MediaDetailFragment {
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("a card titled $title") { homeCard(rows, title) != null }
        homeCard(rows, title)!!.performClick()
        // The detail screen counts as open only once its view exists, so callers can look into it
        // straight away.
        waitFor("the media detail screen") { (main.shownFragment() as? MediaDetailFragment)?.view != null }
        return main.shownFragment() as MediaDetailFragment
    }

}
