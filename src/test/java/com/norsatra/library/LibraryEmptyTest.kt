/*
 * Checks that a signed-in user with no views and no favourites sees the empty-state messages in
 * the Library's History and Favorites lists. Each test signs in, opens the Library tab through
 * openLibrary, taps a label in it, and then waits until the fragment of the expected type shows
 * the message. Unlike LibraryTest, nothing is added to the backend before signing in.
 */
package com.norsatra.library

import android.view.View
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.favorites.FavoritesFragment
import com.norsatra.library.view.LibraryFragment
import com.norsatra.media.view.BasicMediaListFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.tapText
import com.norsatra.testing.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Library for a user who has watched nothing and has no favourites (a backend of its own). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class LibraryEmptyTest : AppTest() {

    @Test
    fun anEmptyHistoryShowsItsMessage() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapText(openLibrary(main).requireView(), "History")

        // The safe cast and the null checks keep the condition false while another fragment, or
        // one without a view yet, is shown. It turns true only once the message is among the
        // list's texts.
        waitFor("the empty history message") {
            (main.shownFragment() as? BasicMediaListFragment)?.view?.let { shownTexts(it).contains("You have not watched anything yet.") } == true
        }
    }

    @Test
    fun noFavouritesShowTheEmptyState() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapText(openLibrary(main).requireView(), "Favorites")

        waitFor("the empty favourites message") {
            (main.shownFragment() as? FavoritesFragment)?.view?.let { shownTexts(it).contains("You have no favorites yet.") } == true
        }
    }

    /**
     * Taps the Library item of the bottom navigation and waits until a LibraryFragment with a view
     * is shown. The hard cast on the return only succeeds because the wait has already seen that
     * fragment.
     */
    private fun openLibrary(main: MainActivity): LibraryFragment {
        main.requireViewById<View>(R.id.libraryFragment).performClick()
        waitFor("the library") { (main.shownFragment() as? LibraryFragment)?.view != null }
        return main.shownFragment() as LibraryFragment
    }
}
