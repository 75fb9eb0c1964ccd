/*
 * Signs in, then opens the Categories tab, a category's children and its items, and applies
 * filters inside a category. A category's detail opens 2 s after the app starts clearing the
 * category filters in the background. detailAfterTheDelay advances the main looper only as fast as
 * real time passes, so that clearing can finish first. Helpers return the fragment on top once its
 * list is filled, and the text-based taps and checks match the seeded titles.
 */
package com.norsatra.categories

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.categories.view.fragment.CategoriesFilterFragment
import com.norsatra.categories.view.fragment.CategoriesFragment
import com.norsatra.categories.view.fragment.CategoryDetailFragment
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.library.view.LibraryFragment
import com.norsatra.profile.view.MySubscriptionsFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.itemShowing
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.tapText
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Categories tab, a category's items and the filters inside a category. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class CategoriesTest : AppTest() {

    /**
     * Runs watchBackgroundWork before every test; waitForQuiet is called below after background
     * fetches start.
     */
    @Before
    fun countBackgroundWork() = watchBackgroundWork()

    /** Titles of the seeded items, to tell them from the other texts of a card. */
    private val itemTitles = setOf(
        "Strength Foundations", "Mindful Living", "Pilates and Nutrition", "Full Body Strength", "Core Crusher",
        "Pilates Flow", "HIIT Sprint", "Morning Meditation", "Sleep Stories", "Nutrition Guide"
    )

    private fun openCategoriesTab(main: MainActivity): CategoriesFragment {
        main.requireViewById<View>(R.id.categoriesFragment).performClick()
        return categoriesShown(main)
    }

    private fun categoriesShown(main: MainActivity): CategoriesFragment {
        // The fragment can be on top before its list has children; a missing fragment or binding
        // counts as 0, since `?:` binds tighter than `>`.
        waitFor("the categories") { (main.shownFragment() as? CategoriesFragment)?.binding?.recyclerView?.childCount ?: 0 > 0 }
        return main.shownFragment() as CategoriesFragment
    }

    /** Taps a category without children; the detail opens once the category filters are cleared (2 s). */
    private fun openLeafCategory(main: MainActivity, name: String): CategoryDetailFragment {
        // Tapping by text needs the row laid out, which openCategoriesTab has already waited for.
        tapText(openCategoriesTab(main).binding.recyclerView, name)
        return detailAfterTheDelay(main)
    }

    /**
     * The app opens the detail 2 s after it starts clearing the category filters in the background, so
     * that the clearing ends first: the clock runs here at its real pace while the app works.
     */
    private fun detailAfterTheDelay(main: MainActivity): CategoryDetailFragment {
        // Example: if the first check comes after 150 ms of real time, the looper idles 150 ms and
        // ran becomes 150. At 400 ms it idles only the 250 ms difference, so the looper clock
        // never gets ahead of real time, and the 2 s timer fires only after the background
        // clearing has had that long.
        val start = System.nanoTime()
        var ran = 0L
        waitFor("the category detail") {
            val elapsed = (System.nanoTime() - start) / 1_000_000
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed - ran))
            ran = elapsed
            main.shownFragment() is CategoryDetailFragment
        }
        return shownItems(main)
    }

    private fun shownItems(main: MainActivity): CategoryDetailFragment {
        waitFor("the category's items") {
            (main.shownFragment() as? CategoryDetailFragment)?.binding?.let { it.isLoading == false } ?: false
        }
        return main.shownFragment() as CategoryDetailFragment
    }

    /**
     * Card texts other than the seeded titles, such as durations or flags, are dropped.
     */
    private fun titles(list: RecyclerView) = shownTexts(list).filter { it in itemTitles }

    /** Taps the toolbar's filter icon, selects the filter and applies it. */
    private fun applyFilter(main: MainActivity, filterName: String): CategoryDetailFragment {
        // Opens the filter screen and waits until the filter's name is shown there.
        main.requireViewById<View>(R.id.menu_category_filter).performClick()
        waitFor("the filters") {
            (main.shownFragment() as? CategoriesFilterFragment)?.view?.let { filterName in shownTexts(it) } ?: false
        }
        // the screen shows the stored filters while it fetches them afresh and stores them again
        waitForQuiet("the filters to be fetched")
        val filters = main.shownFragment()!!.requireView()
        tapText(filters, filterName)
        // The apply button only shows once a filter is selected.
        waitFor("the apply button") { filters.requireViewById<View>(R.id.filter_button).isShown }
        filters.requireViewById<View>(R.id.filter_button).performClick()
        return shownItems(main)
    }

    @Test
    fun theCategoriesTabListsTheTopLevelCategories() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        val categories = openCategoriesTab(main)

        // The top level lists only the categories without a parent, in the seeded order.
        assertEquals(listOf("Workouts", "Mindfulness", "Guides"), shownTexts(categories.binding.recyclerView))
    }

    @Test
    fun openingACategoryListsItsProductsAndMedia() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        val detail = openLeafCategory(main, "Mindfulness")

        // the live class in the category is no item of it
        assertEquals(listOf("Mindful Living", "Morning Meditation", "Sleep Stories"), titles(detail.binding.recyclerView))
        assertEquals("MINDFULNESS", main.requireViewById<TextView>(R.id.center_title).text.toString())
    }

    @Test
    fun aFilterInsideACategoryNarrowsItsItems() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        openLeafCategory(main, "Mindfulness")

        val detail = applyFilter(main, "Beginner")

        // the product stays: one of its media is for beginners
        assertEquals(listOf("Mindful Living", "Morning Meditation"), titles(detail.binding.recyclerView))
    }

    @Test
    fun aCategoryWithChildrenListsTheChildrenOneLevelDown() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val top = openCategoriesTab(main)

        tapText(top.binding.recyclerView, "Workouts")
        // The child level is also a CategoriesFragment, so the `!==` check waits for the new
        // instance rather than accepting the tab already shown.
        waitFor("the child level") { main.shownFragment().let { it is CategoriesFragment && it !== top && it.binding.recyclerView.childCount > 0 } }
        val children = main.shownFragment() as CategoriesFragment
        assertEquals(listOf("Strength", "Cardio"), shownTexts(children.binding.recyclerView))
        assertEquals("WORKOUTS", main.requireViewById<TextView>(R.id.center_title).text.toString())

        tapText(children.binding.recyclerView, "Strength")
        val detail = detailAfterTheDelay(main)
        assertEquals(listOf("Strength Foundations", "Full Body Strength", "Core Crusher"), titles(detail.binding.recyclerView))
    }

    @Test
    fun aFilterNoItemPassesShowsTheNoContentText() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        openLeafCategory(main, "Mindfulness")

        val detail = applyFilter(main, "Advanced")

        // No item passes "Advanced": the no-data text shows and the adapter is empty.
        assertTrue(detail.binding.tvNoDataFound.isShown)
        assertEquals(main.getString(R.string.text_no_data_found), detail.binding.tvNoDataFound.text)
        assertEquals(0, detail.binding.recyclerView.adapter?.itemCount)
    }

    @Test
    fun openingACategoryAgainStartsWithoutTheFiltersChosenBefore() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        openLeafCategory(main, "Mindfulness")
        applyFilter(main, "Beginner")

        // Back returns to the category list; reopening the same category lists all three items, so
        // the earlier filter was not kept.
        main.onBackPressed()
        tapText(categoriesShown(main).binding.recyclerView, "Mindfulness")
        val detail = detailAfterTheDelay(main)

        assertEquals(listOf("Mindful Living", "Morning Meditation", "Sleep Stories"), titles(detail.binding.recyclerView))
    }

    @Test
    fun leavingForHomeBeforeTheCategoryOpensStaysAtHome() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapText(openCategoriesTab(main).binding.recyclerView, "Mindfulness")
        // the category is fetched; its detail is due 2 s later
        waitForQuiet("the category")

        // Switching to home inside the 2 s delay, then idling 3 s past it; the pending detail must
        // not replace home.
        main.requireViewById<View>(R.id.homeFragment).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertTrue(main.shownFragment() is HomeFragment)
    }

    @Test
    fun aLockedItemAsksForASubscriptionAndLeadsToTheSubscriptions() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openLeafCategory(main, "Mindfulness")

        // Sleep Stories is premium and in no product Alice has
        itemShowing(detail.binding.recyclerView, "Sleep Stories").requireViewById<View>(R.id.imageViewIcLock).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's positive button leads to MySubscriptionsFragment and dismisses the dialog.
        dialog.requireViewById<View>(R.id.positiveButton).performClick()

        waitFor("the subscriptions") { main.shownFragment() is MySubscriptionsFragment }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun offlineTheTabShowsThePlaceholderThatOpensTheLibrary() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        // With no active network info, the app sees itself as offline when the tab opens.
        shadowOf(app.getSystemService<ConnectivityManager>()).setActiveNetworkInfo(null)

        main.requireViewById<View>(R.id.categoriesFragment).performClick()
        waitFor("the categories") { main.shownFragment() is CategoriesFragment }
        val categories = main.shownFragment() as CategoriesFragment
        // Idles the looper so the offline check has run before the placeholder is checked; tapping
        // the placeholder then opens the library.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(categories.binding.offlineContainer.isShown)

        categories.binding.offlineContainer.performClick()
        waitFor("the library") { main.shownFragment() is LibraryFragment }
    }
}
