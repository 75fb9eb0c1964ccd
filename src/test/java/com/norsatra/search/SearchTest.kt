package com.norsatra.search

import android.app.SearchManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.test.platform.app.InstrumentationRegistry
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.SearchableSearchManager
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.profile.view.MySubscriptionsFragment
import com.norsatra.testing.itemShowing
import com.norsatra.testing.shownFragment
import com.norsatra.testing.tapText
import org.robolectric.shadows.ShadowDialog
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor
import com.norsatra.testing.waitForQuiet
import com.norsatra.testing.watchBackgroundWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The toolbar search. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class, SearchableSearchManager::class])
class SearchTest : AppTest() {

    /**
     * Runs before each test, so it comes ahead of the startSignedIn that every test here begins
     * with.
     */
    @Before
    fun countBackgroundWork() = watchBackgroundWork()

    /**
     * Searches depth first in child order and returns the first SearchView found, or null when the
     * tree holds none.
     */
    private fun findSearchView(view: View): SearchView? = when (view) {
        is SearchView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSearchView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Opens the toolbar's search, types the words and submits them; the search intent the SearchView sends
     * is handed to the running MainActivity, as Android hands it to a singleTop activity.
     */
    private fun search(main: MainActivity, words: String): SearchFragment {
        // After the click the SearchView is looked for anywhere under the window's decor view;
        // checkNotNull fails with the given message when there is none.
        main.requireViewById<View>(R.id.menu_search).performClick()
        val searchView = checkNotNull(findSearchView(main.window.decorView)) { "no search field in the toolbar" }
        // The second argument submits the query, so the SearchView sends a search intent instead
        // of only filling the field.
        searchView.setQuery(words, true)

        // Robolectric records the started intent instead of running it; it must be an
        // ACTION_SEARCH to MainActivity carrying the words as SearchManager.QUERY.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEARCH, intent.action)
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(words, intent.getStringExtra(SearchManager.QUERY))
        // Hands the intent to the running activity's onNewIntent, so no second MainActivity is
        // created.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent)

        // Matching the query argument keeps an earlier search's fragment from passing; isLoading
        // must be exactly false, so a null also keeps waiting.
        waitFor("the results of \"$words\"") {
            (main.shownFragment() as? SearchFragment)?.let {
                it.arguments?.getString(SearchFragment.ARG_SEARCH_QUERY) == words && it.binding.isLoading == false
            } ?: false
        }
        // The wait above has already seen a SearchFragment shown here.
        return main.shownFragment() as SearchFragment
    }

    @Test
    fun searchingAWordOfATitleListsThatMediaAndProduct() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        val results = search(main, "Strength")

        val texts = shownTexts(results.binding.recyclerView)
        assertTrue(texts.toString(), "Full Body Strength" in texts)
        assertTrue(texts.toString(), "Strength Foundations" in texts)
        // The centre title shows the query upper-cased: "Strength" becomes "STRENGTH".
        assertEquals("STRENGTH", main.requireViewById<TextView>(R.id.center_title).text.toString())
    }

    @Test
    fun aWordInNoTitleShowsNoResults() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        val results = search(main, "Zumba")

        // A missing adapter gives null, which is not 0, so that case fails too.
        assertEquals(0, results.binding.recyclerView.adapter?.itemCount)
        assertEquals(emptyList<String>(), shownTexts(results.binding.recyclerView))
    }

    @Test
    fun aSecondSearchShowsItsOwnResults() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        search(main, "Strength")

        val results = search(main, "Meditation")

        val texts = shownTexts(results.binding.recyclerView)
        assertTrue(texts.toString(), "Morning Meditation" in texts)
        // Nothing left over from the first search may be listed.
        assertFalse(texts.toString(), "Full Body Strength" in texts)
        assertEquals("MEDITATION", main.requireViewById<TextView>(R.id.center_title).text.toString())
    }

    @Test
    fun tappingAResultOpensItsDetail() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val results = search(main, "Strength")

        tapText(results.binding.recyclerView, "Strength Foundations")

        waitFor("the product detail") { main.shownFragment() is ProductDetailFragment }
        // The backend gives "Strength Foundations" the product id 1, which the detail fragment
        // receives as its argument.
        assertEquals(1L, main.shownFragment()!!.requireArguments().getLong(ProductDetailFragment.ARG_PRODUCT_ID))
        // the detail's loading ends inside this test
        waitForQuiet("the product detail to load")
    }

    @Test
    fun aLockedResultAsksForASubscriptionAndLeadsToTheSubscriptions() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val results = search(main, "Sleep")

        // Sleep Stories is premium and in no product Alice has
        itemShowing(results.binding.recyclerView, "Sleep Stories").requireViewById<View>(R.id.imageViewIcLock).performClick()
        // Tapping the lock icon must open a dialog at once, with no wait.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Its positive button is what leads on to the subscriptions screen.
        dialog.requireViewById<View>(R.id.positiveButton).performClick()

        waitFor("the subscriptions") { main.shownFragment() is MySubscriptionsFragment }
        // Opening the subscriptions must also close the dialog.
        assertFalse(dialog.isShowing)
    }
}
