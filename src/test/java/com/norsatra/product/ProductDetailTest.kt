/*
 * Drives the product detail screen under Robolectric and checks the rows it lists, playback of an
 * item, the favourite heart and the subscription dialog for locked content. Every test signs alice
 * in and opens a product through openFromHome or picks a card on the home feed. The row helpers
 * scroll a list to each position before reading it, since a RecyclerView binds only the rows it
 * lays out. Results are checked in the views, in the ExoPlayer player held by the activity's media
 * service, in dialogs recorded by ShadowDialog, and in the backend's stored favourites.
 */
package com.norsatra.product

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.profile.view.MySubscriptionsFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.homeCard
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.CastHost
import com.norsatra.testing.itemShowing
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A product opened from home shows its items, plays them and takes a favourite; a locked item asks for a subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [AuthenticatorAccountManager::class, CastHost.ShadowCastContext::class, CastHost.ShadowSessionManager::class],
    instrumentedPackages = [CastHost.CAST_CONTEXT, CastHost.SESSION_MANAGER]
)
class ProductDetailTest : AppTest() {
    /**
     * Every seeded product and item title. In each row, titles takes the first text found in this
     * set, so a row with no such text maps to "".
     */
    private companion object {
        /** The seeded products and media items the tests open. */
        val TITLES = setOf(
            "Strength Foundations", "Full Body Strength", "Core Crusher", "HIIT Sprint",
            "Mindful Living", "Morning Meditation", "Sleep Stories", "Pilates and Nutrition", "Pilates Flow", "Nutrition Guide"
        )
    }

    /**
     * Tapping an item's card opens media detail, which loads the item's HLS stream into the player
     * and lists the product's other items under the product title.
     */
    @Test
    fun openingAProductFromHomeShowsItsItemsAndOneOfThemPlays() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Strength Foundations")
        val list = detail.binding.recyclerView
        waitFor("the product and its items") {
            // Row 0 is the product header and the rest are its items in order.
            titles(list) == listOf("Strength Foundations", "Full Body Strength", "Core Crusher", "HIIT Sprint")
        }

        tapCard(list, "Core Crusher")
        waitFor("the media detail screen") { main.shownFragment() is MediaDetailFragment && main.shownFragment()?.view != null }
        // Both are asserted non-null, as the media detail screen must already have a player by the
        // time its view exists.
        val player = main.mediaPlayerService!!.getPlayer()!!
        // STATE_READY means ExoPlayer has loaded the stream and can play at once.
        waitFor("the stream in the player") { player.playbackState == Player.STATE_READY }
        // Core Crusher is media 1002, so the player's URI is the backend's base URL plus that
        // item's HLS playlist path.
        assertEquals(backend.url() + "files/media/1002/hls/index.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        val items = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // allTexts scrolls through every row, so items laid out below the screen are counted too.
        waitFor("the product's other items under its title") {
            allTexts(items).containsAll(listOf("Strength Foundations", "Full Body Strength", "HIIT Sprint"))
        }
    }

    @Test
    fun backFromAnItemShowsTheProductAndItsItemsAgain() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val list = openFromHome(main, "Pilates and Nutrition").binding.recyclerView
        waitFor("the product's items") { titles(list) == listOf("Pilates and Nutrition", "Pilates Flow", "Nutrition Guide") }
        tapCard(list, "Pilates Flow")
        waitFor("the media detail screen") { main.shownFragment() is MediaDetailFragment && main.shownFragment()?.view != null }

        // Dispatches back through the activity, the way the system back button does.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the product detail screen") { main.shownFragment() is ProductDetailFragment && main.shownFragment()?.view != null }
        // The list is read again from the fragment now shown, as the earlier list belonged to the
        // view the product screen had before.
        val again = (main.shownFragment() as ProductDetailFragment).binding.recyclerView
        waitFor("the product's items again") { titles(again) == listOf("Pilates and Nutrition", "Pilates Flow", "Nutrition Guide") }
    }

    @Test
    fun theHeartAddsAndRemovesTheProductFavourite() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Pilates and Nutrition")
        val list = detail.binding.recyclerView
        // header is null until row 0 is bound, so the check fails softly until then.
        waitFor("the product header") { header(list)?.let { shownTexts(it).contains("Pilates and Nutrition") } == true }
        // This product's header shows the offline toggle; the locked Mindful Living header does
        // not.
        assertTrue(header(list)!!.findViewById<View>(R.id.view_offline_toggle)!!.isShown)
        // isSelected is what marks the heart as filled, and it starts unfilled because alice has
        // no favourite for this product yet.
        assertFalse(heart(list).isSelected)

        heart(list).performClick()
        // The backend stores this product's favourite as "product:3", so "product:3" stands for
        // Pilates and Nutrition.
        waitFor("the favourite in the backend") { favorites("alice@example.com").contains("product:3") }
        waitFor("a filled heart") { heart(list).isSelected }

        // A second tap on a filled heart removes the same favourite.
        heart(list).performClick()
        waitFor("the favourite gone from the backend") { !favorites("alice@example.com").contains("product:3") }
        waitFor("an empty heart") { !heart(list).isSelected }
    }

    @Test
    fun aLockedItemOfAProductShowsTheSubscriptionDialog() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Mindful Living")
        val list = detail.binding.recyclerView
        waitFor("the product's items") { titles(list) == listOf("Mindful Living", "Morning Meditation", "Sleep Stories") }
        // Position 0 is the product header. Its offline toggle is hidden for this locked product.
        assertFalse(row(list, 0).findViewById<View>(R.id.view_offline_toggle)!!.isShown)

        // Only the Sleep Stories row shows a lock; Morning Meditation has none.
        val lock = row(list, "Sleep Stories").findViewById<View>(R.id.imageViewIcLock)!!
        assertTrue(lock.isShown)
        assertFalse(row(list, "Morning Meditation").findViewById<View>(R.id.imageViewIcLock)!!.isShown)
        lock.performClick()
        // The dialog is read straight after the click, without waitFor, so the click itself must
        // have shown it.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Subscription needed", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        // Accepting the dialog opens the subscriptions screen.
        dialog.findViewById<View>(R.id.positiveButton)!!.performClick()
        waitFor("the subscriptions screen") { main.shownFragment() is MySubscriptionsFragment }
    }

    @Test
    fun aLockedProductOnHomeShowsTheSubscriptionDialog() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the Mindful Living card") { homeCard(rows, "Mindful Living") != null }
        val cover = homeCard(rows, "Mindful Living")!!
        // The Strength Foundations card has a hidden lock, which shows that lock visibility
        // differs from card to card.
        assertFalse(homeCard(rows, "Strength Foundations")!!.findViewById<View>(R.id.imageViewIcLock)!!.isShown)

        val lock = cover.findViewById<View>(R.id.imageViewIcLock)!!
        assertTrue(lock.isShown)
        // Tapping the lock shows the dialog rather than opening the product.
        lock.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Subscription needed", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        dialog.findViewById<View>(R.id.positiveButton)!!.performClick()
        waitFor("the subscriptions screen") { main.shownFragment() is MySubscriptionsFragment }
    }

    // ---- clicking through ----

    /** Taps the first home card with this title and waits for the product detail screen. */
    private fun openFromHome(main: MainActivity, title: String): ProductDetailFragment {
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // homeCard returns null until a card with this title is laid out, which can take until the
        // feed has loaded.
        waitFor("a card titled $title") { homeCard(rows, title) != null }
        homeCard(rows, title)!!.performClick()
        waitFor("the product detail screen") { main.shownFragment() is ProductDetailFragment && main.shownFragment()?.view != null }
        return main.shownFragment() as ProductDetailFragment
    }

    /** The row at this position, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled first and the result polled.
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The title each row shows (the product's, then its items'), scrolling to each in turn. */
    private fun titles(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map { position ->
        shownTexts(row(list, position)).firstOrNull { it in TITLES } ?: ""
    }

    /** The texts of all rows of a list, scrolling to each in turn. */
    private fun allTexts(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).flatMap { shownTexts(row(list, it)) }

    /** The row of the product's list that shows this title. */
    private fun row(list: RecyclerView, title: String): View = row(list, titles(list).indexOf(title))

    /**
     * Clicks the row's card_view child, which opens the item, rather than the row view itself.
     */
    private fun tapCard(list: RecyclerView, title: String) = row(list, title).findViewById<View>(R.id.card_view)!!.performClick()

    /**
     * Reads position 0 without scrolling, so this is null if the header is not bound.
     */
    private fun header(list: RecyclerView): View? = list.findViewHolderForAdapterPosition(0)?.itemView

    /**
     * Asserts that the header and its heart both exist, and fails the test if either is missing.
     */
    private fun heart(list: RecyclerView): View = header(list)!!.findViewById(R.id.view_favorite_toggle)!!

    /**
     * The backend's favourites are plain strings such as "product:3".
     */
    private fun favorites(email: String) = backend.userState(email)["favorites"].asJsonArray.map { it.asString }
}
