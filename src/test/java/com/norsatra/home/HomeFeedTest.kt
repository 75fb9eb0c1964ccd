package com.norsatra.home

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.filter.view.FilterFragment
import com.norsatra.home.view.custom.FavoriteCardFlagView
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.media.view.BasicMediaListFragment
import com.norsatra.messages.IVFirebaseMessagingService
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.homeCard
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.testing.waitFor
import com.norsatra.testing.waitForQuiet
import com.norsatra.testing.watchBackgroundWork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's home feed, device registration, feature flags and filters. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class HomeFeedTest : AppTest() {

    @Test
    fun theStartLandsOnHomeWithTheSeededFeaturedPopularAndRecentRows() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        assertEquals(R.id.homeFragment, main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId)
        assertTrue(shown(main) is HomeFragment)
        assertEquals("NORSATRA", main.findViewById<TextView>(R.id.center_title).text.toString())
        waitFor("the featured, popular and recent rows") {
            rowTitles(main).containsAll(listOf("Featured", "Popular", "Recently added"))
        }
        assertEquals(listOf("Full Body Strength", "Core Crusher", "Morning Meditation"), row(main, "Featured"))
        assertEquals(
            listOf("Full Body Strength", "Pilates Flow", "Core Crusher", "Morning Meditation", "HIIT Sprint", "Sleep Stories", "Nutrition Guide"),
            row(main, "Popular")
        )
    }

    @Test
    fun favoritesOfOnlyProductsShowTheRelatedProductsBasedOnThem() {
        backend.addFavorites("alice@example.com", "product:1")
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        waitFor("the row based on favorites") { rowTitles(main).contains("Based on your favorites") }
        assertTrue(texts(rowView(main, "Based on your favorites")).contains("Pilates and Nutrition"))
    }

    @Test
    fun aFavoriteCardShowsItsFlag() {
        backend.addFavorites("alice@example.com", "media:1001")
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        waitFor("the favorite's flag") { flagOf(homeCard(homeRows(main), "Full Body Strength"))?.isShown == true }
        // the flag has no background: its triangle and heart are drawn only if it asks to be drawn
        assertFalse(flagOf(homeCard(homeRows(main), "Full Body Strength"))!!.willNotDraw())
    }

    @Test
    fun theDeviceIsRegisteredWithTheBackendOnce() {
        // FCM hands the app its token
        Robolectric.buildService(IVFirebaseMessagingService::class.java).create().get().onNewToken("bob-device-token")

        val main = startSignedIn("bob@example.com", "bob-pass-2")
        waitFor("the device registration") { devices("bob@example.com").size() == 1 }
        assertEquals("bob-device-token", devices("bob@example.com")[0].asJsonObject["notification_device_token"].asString)

        // the home feed shown again upserts the same device
        showHomeAgain(main)
        assertEquals(1, devices("bob@example.com").size())
    }

    @Test
    fun aFlagSwitchedOnInTheBackendReachesTheAppPreferences() {
        backend.setFeatureFlag("feature_branch_enabled", true)
        // ten more flags than the four seeded: features/status answers in pages of ten
        (1..10).forEach { backend.addFeatureFlag("extra_flag_$it", true) }
        try {
            startSignedIn("alice@example.com", "alice-pass-1")
            val prefs = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            waitFor("the flag in the preferences") { prefs.getBoolean("feature_branch_enabled", false) }
            waitFor("the second page's flags in the preferences") { prefs.getBoolean("extra_flag_10", false) }
        } finally {
            backend.setFeatureFlag("feature_branch_enabled", false)
        }
    }

    @Test
    fun choosingAFilterShowsOnlyTheMediaTheBackendMatches() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val filters = openFilters(main)
        val apply = filters.findViewById<Button>(R.id.filter_button)
        assertFalse(apply.isShown)

        val cards = filters.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the Pilates card") { cardTitled(cards, "Pilates") != null }
        cardTitled(cards, "Pilates")!!.performClick()
        waitFor("the apply button") { apply.isShown }
        apply.performClick()

        waitFor("the filtered media") { shown(main) is BasicMediaListFragment && texts(shown(main).requireView()).contains("Pilates Flow") }
        assertEquals(listOf("Pilates Flow"), itemTitles((shown(main) as BasicMediaListFragment).binding.recyclerView))
    }

    @Test
    fun withoutAPushTokenYetShowingHomeAgainRegistersNoSecondDevice() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val install = PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.iv_device_uuid), null)
        waitFor("this install's device") { devices("alice@example.com").any { it.asJsonObject["uuid"].asString == install } }
        val registered = devices("alice@example.com").size()

        // shown twice more, so that a second registration after the first lookup has landed before the check
        showHomeAgain(main)
        showHomeAgain(main)
        assertEquals(registered, devices("alice@example.com").size())
    }

    @Test
    fun theSelectionOutlivesTheFilteredListAndClearHidesTheApplyButton() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        var filters = openFilters(main)
        waitFor("the Pilates card") { cardTitled(filters.findViewById(R.id.recycler_view), "Pilates") != null }
        cardTitled(filters.findViewById(R.id.recycler_view), "Pilates")!!.performClick()
        waitFor("the apply button") { filters.findViewById<Button>(R.id.filter_button).isShown }
        filters.findViewById<Button>(R.id.filter_button).performClick()
        waitFor("the filtered media") { shown(main) is BasicMediaListFragment }

        // back on the filters, refetched from the backend, Pilates is still chosen
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the filters again") { shown(main) is FilterFragment && shown(main).view != null }
        filters = shown(main).requireView()
        waitFor("the apply button again") { filters.findViewById<Button>(R.id.filter_button).isShown }

        filters.findViewById<Button>(R.id.clear_button).performClick()
        waitFor("the apply button hidden") { !filters.findViewById<Button>(R.id.filter_button).isShown }
    }

    @Test
    fun filtersNothingMatchesShowTheEmptyMessageUnderTheJoinedNames() {
        watchBackgroundWork()
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val filters = openFilters(main)
        val cards = filters.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the cards") { cardTitled(cards, "Under 20 minutes") != null }
        cardTitled(cards, "Under 20 minutes")!!.performClick()
        waitFor("the Pilates card") { cardTitled(cards, "Pilates") != null }
        cardTitled(cards, "Pilates")!!.performClick()
        waitFor("both chosen") { isChosen(cardTitled(cards, "Under 20 minutes")!!) && isChosen(cardTitled(cards, "Pilates")!!) }
        // the filter button joins the stored selection, so both choices are stored and handed back first
        waitFor("both stored") { runBlocking { IVSDK.koin.get<FilterDao>().getSelectedFilters().size == 2 } }
        waitForQuiet("the stored selection on the screen")
        filters.findViewById<Button>(R.id.filter_button).performClick()

        // no seeded media is both under 20 minutes and Pilates
        waitFor("the empty list") { shown(main) is BasicMediaListFragment && texts(shown(main).requireView()).contains(app.getString(R.string.text_no_content)) }
        assertEquals("UNDER 20 MINUTES/PILATES", main.findViewById<TextView>(R.id.center_title).text.toString())
    }

    @Test
    fun offlineTheHomeFeedHidesTheCatalogueRows() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        waitFor("the featured row") { rowTitles(main).contains("Featured") }

        // the connection drops while the user looks at the filters; back on home the catalogue rows are gone
        openFilters(main)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the home feed again") { shown(main) is HomeFragment && shown(main).view != null }
        waitFor("the rows laid out") { homeRows(main).childCount > 0 }
        assertEquals(emptyList<String>(), rowTitles(main))
    }

    // ---- what the user sees ----

    /** Taps "view filters" on the home feed; the filter screen's view once its filters are shown. */
    private fun openFilters(main: MainActivity): View {
        itemAt(homeRows(main), 0).findViewById<Button>(R.id.filter_button).performClick()
        waitFor("the filters") { shown(main) is FilterFragment && shown(main).view != null }
        return shown(main).requireView()
    }

    /** Shows the home feed again (filters, then back) and waits for its device lookup at the backend. */
    private fun showHomeAgain(main: MainActivity) {
        val lookups = backend.requestCount("GET", "api/apps/v3/user/devices")
        openFilters(main)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the home feed again") { shown(main) is HomeFragment && shown(main).view != null }
        waitFor("its device lookup") { backend.requestCount("GET", "api/apps/v3/user/devices") > lookups }
    }

    private fun shown(main: MainActivity): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun devices(email: String) = backend.userState(email)["devices"].asJsonArray

    /** The texts shown under this view, leaving out the cards' flags ("New", "Live"). */
    private fun texts(view: View): List<String> = when {
        !view.isShown || view.javaClass.name.endsWith("FlagView") -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun homeRows(main: MainActivity): RecyclerView =
        (shown(main) as HomeFragment).requireView().findViewById(R.id.recycler_view)

    /** The item view at this position, scrolled into view. */
    private fun itemAt(list: RecyclerView, position: Int): View {
        waitFor("item $position") {
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The titles of the home rows shown, top to bottom. */
    private fun rowTitles(main: MainActivity): List<String> = homeRows(main).let { rows ->
        (0 until rows.adapter!!.itemCount).mapNotNull { itemAt(rows, it).findViewById<TextView>(R.id.row_title)?.text?.toString() }
    }

    /** The item titles of the home row with this title. */
    private fun row(main: MainActivity, title: String): List<String> = itemTitles(rowView(main, title).findViewById(R.id.row_recycler_view))

    /** The home row with this title, scrolled into view. */
    private fun rowView(main: MainActivity, title: String): View = homeRows(main).let { rows ->
        (0 until rows.adapter!!.itemCount).asSequence().map { itemAt(rows, it) }
            .first { it.findViewById<TextView>(R.id.row_title)?.text?.toString() == title }
    }

    /** The first text of each item: its title. */
    private fun itemTitles(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { texts(itemAt(list, it)).first() }

    private fun flagOf(view: View?): FavoriteCardFlagView? = when (view) {
        is FavoriteCardFlagView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { flagOf(view.getChildAt(it)) }
        else -> null
    }

    /** A chosen card shows its check mark beside its image. */
    private fun isChosen(card: View): Boolean = (card as ViewGroup).getChildAt(0).let { frame ->
        (frame as ViewGroup).getChildAt(2).isShown
    }

    /** The filter card with this title, scrolled into view; null while the list doesn't hold it. */
    private fun cardTitled(list: RecyclerView, title: String): View? = (0 until list.adapter!!.itemCount).asSequence().map { itemAt(list, it) }
        .firstOrNull { texts(it) == listOf(title) }?.findViewById(R.id.filterCard)
}
