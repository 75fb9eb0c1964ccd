/*
 * Checks the Library tab against data added to the backend before sign-in: the recently viewed
 * row, the History list and the Favorites list. Each test seeds views or favourites for the user,
 * signs in, opens the Library through openLibrary, and then waits for the expected titles in the
 * shown fragment or row. mediaTitles picks media cards out of a row whose texts also hold headings
 * and other labels.
 */
package com.norsatra.library

import android.view.View
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.favorites.FavoritesFragment
import com.norsatra.library.view.LibraryFragment
import com.norsatra.media.view.BasicMediaListFragment
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.tapText
import com.norsatra.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Library tab with the recently viewed media, the viewing history and the favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class LibraryTest : AppTest() {

    /**
     * The media titles the tests expect to see. Filtering a row's texts by this set leaves only
     * the cards, so their order can be compared.
     */
    private val mediaTitles = setOf(
        "Full Body Strength", "Core Crusher", "Pilates Flow", "HIIT Sprint", "Morning Meditation", "Sleep Stories", "Nutrition Guide"
    )

    @Test
    fun theLibraryTabShowsTheRecentlyViewedMediaMostRecentFirst() {
        // Two views are added, 1003 and then 1005. Most recent first means the later one leads,
        // which the assertion below names as "Morning Meditation", followed by "Pilates Flow".
        backend.addViewed("alice@example.com", 1003, 1005)
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val library = openLibrary(main)

        val row = library.binding.recentlyViewed.rowRecyclerView
        // Waiting for at least two media titles keeps the order check from running on a
        // half-filled row. take(2) then ignores any further cards.
        waitFor("the recently viewed media") { shownTexts(row).filter { it in mediaTitles }.size >= 2 }
        assertEquals(listOf("Morning Meditation", "Pilates Flow"), shownTexts(row).filter { it in mediaTitles }.take(2))

        // Tapping a card in the row must open that media's detail screen.
        tapText(row, "Pilates Flow")
        waitFor("the media detail") { main.shownFragment() is MediaDetailFragment }
    }

    @Test
    fun historyListsWhatWasWatched() {
        backend.addViewed("alice@example.com", 1004)
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapText(openLibrary(main).requireView(), "History")

        waitFor("the history") { (main.shownFragment() as? BasicMediaListFragment)?.view?.let { shownTexts(it).contains("HIIT Sprint") } == true }
    }

    @Test
    fun theFavouritesListShowsTheBackendsFavourites() {
        // Favourites are given as kind:id strings, one media item and one product. The list must
        // show both kinds, and the test checks them by their titles.
        backend.addFavorites("alice@example.com", "media:1002", "product:2")
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapText(openLibrary(main).requireView(), "Favorites")

        waitFor("the favourite media and product") {
            (main.shownFragment() as? FavoritesFragment)?.view?.let { shownTexts(it).containsAll(listOf("Core Crusher", "Mindful Living")) } == true
        }
    }

    /**
     * Same steps as in LibraryEmptyTest: tap the Library navigation item, wait for its fragment's
     * view, and return the fragment.
     */
    private fun openLibrary(main: MainActivity): LibraryFragment {
        main.requireViewById<View>(R.id.libraryFragment).performClick()
        waitFor("the library") { (main.shownFragment() as? LibraryFragment)?.view != null }
        return main.shownFragment() as LibraryFragment
    }
}
