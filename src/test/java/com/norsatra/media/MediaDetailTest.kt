/*
 * Robolectric tests that sign in, open a media item from the home feed and check three things:
 * what the detail screen shows, what the activity's shared player loads and what the test backend
 * stores for the user. Each test starts with startSignedIn from AppTest, and openFromHome then
 * waits for the feed, taps a card and returns the MediaDetailFragment. Later steps poll with
 * waitFor instead of assuming timing. Where the app schedules delayed work, the test advances the
 * main looper clock with ShadowLooper.idleMainLooper so that work runs. The texts, rows and
 * detailRow helpers read visible text out of the detail RecyclerView, while rating and favorites
 * read the per-user JSON state the backend keeps. The cast test relies on the CastHost shadows
 * configured on the class.
 */
package com.norsatra.media

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonPrimitive
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.databinding.FragmentMediaDetailBinding
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.profile.view.MySubscriptionsFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.CastHost
import com.norsatra.testing.homeCard
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor
import com.norsatra.testing.waitForQuiet
import com.norsatra.testing.watchBackgroundWork
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A media item opened from home plays; quality, fullscreen, progress, cast, favourite, rating. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [AuthenticatorAccountManager::class, CastHost.ShadowCastContext::class, CastHost.ShadowSessionManager::class],
    instrumentedPackages = [CastHost.CAST_CONTEXT, CastHost.SESSION_MANAGER]
)
/**
 * Extends AppTest, which supplies startSignedIn, backend, app and controllerOf to every test here.
 */
class MediaDetailTest : AppTest() {
    @Test
    fun openingAMediaItemFromHomeShowsItAndPlaysTheStreamTheBackendResolved() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Full Body Strength")

        // rows scrolls to every adapter position, so related items further down the list are
        // collected too; flatten plus containsAll ignores which row holds which text.
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the title, description and related items") {
            rows(list).flatten().containsAll(listOf("Full Body Strength", "A 30 minute full body strength session.", "Pilates Flow"))
        }
        // The player comes from the activity's mediaPlayerService rather than from the fragment,
        // so the same instance can be checked while the screen changes.
        val player = main.mediaPlayerService!!.getPlayer()!!
        waitFor("the stream in the player") { player.playbackState == Player.STATE_READY }
        // The expected URI is the backend's base URL plus the stream path, so the check holds
        // whatever port the test backend runs on.
        assertEquals(backend.url() + "files/media/1001/hls/index.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // 1_800_000 ms is 30 minutes, the length the item's description states.
        assertEquals(1_800_000L, player.duration)
    }

    @Test
    fun choosingAQualityAndGoingFullscreenKeepPlayingTheSameItem() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Full Body Strength")
        val player = main.mediaPlayerService!!.getPlayer()!!
        val playerView = detail.requireView().findViewById<PlayerView>(R.id.player_view)!!
        // Waiting until the view is bound to this player ensures the exo controls clicked next
        // drive it.
        waitFor("the stream") { player.playbackState == Player.STATE_READY && playerView.player === player }
        playerView.findViewById<View>(R.id.exo_play)!!.performClick()
        // listPopupWindow is dereferenced with !! just below, so the wait covers both playback and
        // the popup's existence.
        waitFor("playback and its quality list") { player.playWhenReady && detail.listPopupWindow != null }

        playerView.findViewById<View>(R.id.exo_quality)!!.performClick()
        val qualities = detail.listPopupWindow!!
        assertTrue(qualities.isShowing)
        // The first quality entry must read Auto, and picking it must leave the same stream ready
        // and playing.
        assertEquals("Auto", qualities.listView!!.adapter.getView(0, null, qualities.listView!!).findViewById<TextView>(R.id.tvMenuItem)!!.text)
        qualities.performItemClick(0)
        waitFor("the quality list to close") { !qualities.isShowing }
        assertPlaying(player, "files/media/1001/hls/index.m3u8")

        playerView.findViewById<View>(R.id.exo_fullscreen)!!.performClick()
        // Fullscreen opens a Dialog, and the player view moves into it, so the view's rootView
        // becomes the dialog window's decor view.
        val fullscreen = ShadowDialog.getLatestDialog()
        assertTrue(fullscreen.isShowing)
        assertSame(fullscreen.window!!.decorView, playerView.rootView)
        assertPlaying(player, "files/media/1001/hls/index.m3u8")

        // Back on the dialog must close it and return the view to the activity window, still
        // playing the same stream.
        fullscreen.onBackPressed()
        waitFor("the player back on the screen") { !fullscreen.isShowing && playerView.rootView === main.window.decorView }
        assertPlaying(player, "files/media/1001/hls/index.m3u8")
    }

    @Test
    fun leavingAnItemRecordsItsPositionInRecentlyViewed() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Pilates Flow")
        val player = main.mediaPlayerService!!.getPlayer()!!
        val playerView = detail.requireView().findViewById<PlayerView>(R.id.player_view)!!
        waitFor("the stream") { player.playbackState == Player.STATE_READY && playerView.player === player }
        playerView.findViewById<View>(R.id.exo_play)!!.performClick()
        waitFor("playback") { player.isPlaying }
        // the clock moves on in steps, so playback that waits for more of the stream goes on once it has it
        waitFor("12 seconds played") { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); player.currentPosition >= 12_000 }
        // with the clock still, the player's own thread catches up with it; its position then stays
        var seen = -1L
        // seen starts at -1, so the first pass always fails; the wait ends only when two reads
        // taken 200 ms apart are equal.
        waitFor("the position to settle") { (player.currentPosition == seen).also { seen = player.currentPosition; Thread.sleep(200) } }
        // This settled position is what the backend should receive once the screen is left.
        val position = player.currentPosition

        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        // recent is a JSON array of media ids, and 1003 is the id of the item opened here.
        waitFor("the position in recently viewed") { backend.userState("alice@example.com")["recent"].asJsonArray.contains(JsonPrimitive(1003)) }
        val viewing = backend.userState("alice@example.com")["viewing"].asJsonObject["1003"].asJsonObject
        // duration_viewed is in seconds with 1 s of slack; a position of 12_400 ms, for example,
        // expects about 12.4.
        assertEquals(position / 1000.0, viewing["duration_viewed"].asDouble, 1.0)
        // progress_percent is the position times 100 over the 1_800_000 ms duration; 12_400 ms
        // gives about 0.689, checked to within 0.01.
        assertEquals(position * 100.0 / 1_800_000, viewing["progress_percent"].asDouble, 0.01)
    }

    @Test
    fun aCastSessionMovesPlaybackToTheCastPlayerAndBack() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Full Body Strength")
        val playerView = detail.requireView().findViewById<PlayerView>(R.id.player_view)!!
        val local = main.mediaPlayerService!!.getPlayer()!!
        waitFor("the stream in the local player") { local.playbackState == Player.STATE_READY && playerView.player === local }

        // Starting a session through the shadowed cast context should make the screen swap the
        // view's player for a CastPlayer.
        CastHost.startSession()
        waitFor("the cast player") { playerView.player is CastPlayer }
        val cast = playerView.player!!
        assertPlaying(cast, "files/media/1001/hls/index.m3u8")
        // When playback moves to the cast player, the local player is expected to drop to idle.
        assertEquals(Player.STATE_IDLE, local.playbackState)

        CastHost.endSession()
        waitFor("the local player again") { playerView.player === local }
        waitFor("the stream in the local player") { local.playbackState == Player.STATE_READY }
        assertEquals(backend.url() + "files/media/1001/hls/index.m3u8", local.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.STATE_IDLE, cast.playbackState)

        // paused and resumed, as under another screen, the main screen keeps one listener
        val listeners = CastHost.listenerCount
        // controllerOf(main) is the activity's Robolectric controller, and CastHost.listenerCount
        // would rise if resume registered another session listener.
        controllerOf(main).pause().resume()
        // Idling the main looper runs anything onResume posted before the count is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listeners, CastHost.listenerCount)
    }

    @Test
    fun theHeartAddsAndRemovesAFavourite() {
        // Called before sign-in, so the background work the screen starts later is seen by
        // waitForQuiet.
        watchBackgroundWork()
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Morning Meditation")
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the detail row") { detailRow(list)?.let { texts(it).contains("Morning Meditation") } == true }
        // the screen refetches the item as it opens, and that answer would overwrite a tap made before it
        waitForQuiet("the item's refetch")
        // The heart is looked up again after each wait, because the row can be rebound and an
        // older view would not show the new selected state.
        val heart = detailRow(list)!!.findViewById<View>(R.id.view_favorite_toggle)!!
        assertFalse(heart.isSelected)

        heart.performClick()
        // The backend keeps favourites as strings of the form media:1005.
        waitFor("the favourite in the backend") { favorites("alice@example.com").contains("media:1005") }
        waitFor("a filled heart") { detailRow(list)!!.findViewById<View>(R.id.view_favorite_toggle)!!.isSelected }

        detailRow(list)!!.findViewById<View>(R.id.view_favorite_toggle)!!.performClick()
        waitFor("the favourite gone from the backend") { !favorites("alice@example.com").contains("media:1005") }
        waitFor("an empty heart") { !detailRow(list)!!.findViewById<View>(R.id.view_favorite_toggle)!!.isSelected }
    }

    @Test
    fun aRatingIsStoredChangedAndRemoved() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Full Body Strength")
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // isShown is true only while the section and all of its ancestors are visible, so a hidden
        // section keeps the wait going.
        waitFor("the rating section") { detailRow(list)?.findViewById<View>(R.id.rating_section)?.isShown == true }
        val row = detailRow(list)!!
        assertEquals("Add Rating", row.findViewById<TextView>(R.id.rating_expand)!!.text.toString())

        row.findViewById<View>(R.id.rating_expand)!!.performClick()
        // The bar's value and the feedback text are set directly before submit reads them.
        row.findViewById<RatingBar>(R.id.simpleRatingBar)!!.rating = 4f
        row.findViewById<EditText>(R.id.rating_feedback_text)!!.setText("Great session")
        row.findViewById<View>(R.id.submit_rating)!!.performClick()
        waitFor("the rating in the backend") { rating("alice@example.com", 1001)?.get("rating")?.asInt == 4 }
        assertEquals("Great session", rating("alice@example.com", 1001)!!["text"].asString)
        // The stored id is kept to show that a later change updates this same record rather than
        // adding another.
        val id = rating("alice@example.com", 1001)!!["id"].asLong
        // the screen reloads the item 4 s after the answer; the clock moves on in steps until it has
        waitFor("the rating on the screen") {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            // Update your Rating replaces Add Rating once the reloaded item carries the user's
            // rating.
            detailRow(list)?.findViewById<TextView>(R.id.rating_expand)?.text?.toString() == "Update your Rating"
        }

        detailRow(list)!!.findViewById<View>(R.id.rating_expand)!!.performClick()
        detailRow(list)!!.findViewById<RatingBar>(R.id.simpleRatingBar)!!.rating = 2f
        detailRow(list)!!.findViewById<View>(R.id.submit_rating)!!.performClick()
        waitFor("the changed rating in the backend") { rating("alice@example.com", 1001)?.get("rating")?.asInt == 2 }
        // The same id means the second submit updated the existing rating.
        assertEquals(id, rating("alice@example.com", 1001)!!["id"].asLong)
        waitFor("the changed rating on the screen") {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            detailRow(list)?.findViewById<RatingBar>(R.id.simpleRatingBar)?.rating == 2f
        }

        detailRow(list)!!.findViewById<View>(R.id.rating_expand)!!.performClick()
        // Clear followed by submit deletes the rating, so the backend has no entry with this
        // reference_id and rating returns null.
        detailRow(list)!!.findViewById<View>(R.id.clear_rating)!!.performClick()
        detailRow(list)!!.findViewById<View>(R.id.submit_rating)!!.performClick()
        waitFor("the rating gone from the backend") { rating("alice@example.com", 1001) == null }
    }

    @Test
    fun aLockedItemOffersNoRatingAndShowsTheSubscriptionDialogInsteadOfPlaying() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Sleep Stories")
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the detail row") { detailRow(list)?.let { texts(it).contains("Wind down with a gentle story.") } == true }
        assertFalse(detailRow(list)!!.findViewById<View>(R.id.rating_section)!!.isShown)

        // The lock icon is read through the fragment's data binding because it sits outside the
        // RecyclerView.
        val lock = DataBindingUtil.getBinding<FragmentMediaDetailBinding>(detail.requireView())!!.imageViewIcLock
        assertTrue(lock.isShown)
        lock.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Subscription needed", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        // the backend refuses the locked item's stream, so the player never gets one to play
        val player = main.mediaPlayerService!!.getPlayer()!!
        // Five seconds of main-looper time give any stream request and its answer the chance to
        // complete before the player is checked.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // When no item is loaded, the null chain's toString gives the text null, which never
        // starts with the backend prefix, so the assertion still holds.
        assertFalse(player.currentMediaItem?.localConfiguration?.uri.toString().startsWith(backend.url() + "files/"))
        assertTrue(player.playbackState != Player.STATE_READY && player.currentPosition == 0L)

        dialog.findViewById<View>(R.id.positiveButton)!!.performClick()
        waitFor("the subscriptions screen") { main.shownFragment() is MySubscriptionsFragment }
    }

    @Test
    fun withRatingsSwitchedOffAtTheBackendAnItemOffersNoRating() {
        // The flag is restored in finally, so the backend has ratings on again even when an
        // assertion fails.
        backend.setFeatureFlag("rating", false)
        try {
            val main = startSignedIn("alice@example.com", "alice-pass-1")
            val prefs = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            // The app writes the flag into its preferences file when the home feed loads; waiting
            // for the key keeps the item from opening before the flag is known.
            waitFor("the flag from the home feed") { prefs.contains("rating") }
            val list = openFromHome(main, "Full Body Strength").requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            waitFor("the detail row") { detailRow(list)?.let { texts(it).contains("A 30 minute full body strength session.") } == true }
            assertFalse(detailRow(list)!!.findViewById<View>(R.id.rating_section)!!.isShown)
        } finally {
            backend.setFeatureFlag("rating", true)
        }
    }

    @Test
    fun offlineAnItemNotDownloadedShowsAsUnavailableAndIsNotPlayed() {
        watchBackgroundWork()
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        // The network is removed in beforeTap, after the feed has loaded but before the tap, so
        // only the item's own loading runs offline.
        val detail = openFromHome(main, "Core Crusher") { shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null) }
        waitForQuiet("the item's loading")
        // The unavailable text must appear among the visible texts, and the player must get no
        // media item.
        assertTrue(shownTexts(detail.requireView()).contains(app.getString(R.string.media_text_unavailable)))
        assertNull(main.mediaPlayerService!!.getPlayer()!!.currentMediaItem)
    }

    // ---- clicking through ----

    /** Taps the first home card with this title (after beforeTap) and waits for the media detail screen. */
    private fun openFromHome(main: MainActivity, title: String, beforeTap: () -> Unit = {}): MediaDetailFragment {
        // The feed must be the shown fragment first, since the cards are read from its
        // RecyclerView.
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("a card titled $title") { homeCard(rows, title) != null }
        // beforeTap runs once the card exists and just before the tap, letting a test change
        // conditions at exactly that point.
        beforeTap()
        homeCard(rows, title)!!.performClick()
        // The view is waited for as well, because the fragment can be shown before its view
        // exists, and requireView would then throw.
        waitFor("the media detail screen") { main.shownFragment() is MediaDetailFragment && main.shownFragment()?.view != null }
        return main.shownFragment() as MediaDetailFragment
    }

    /** The texts of each row of a list, scrolling to each in turn. */
    private fun rows(list: RecyclerView): List<List<String>> = (0 until (list.adapter?.itemCount ?: 0)).map { position ->
        list.scrollToPosition(position)
        // A row has a view holder only once it is laid out, so each position is scrolled to and
        // waited for before its texts are read.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        texts(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Position 0 of the detail list is the row holding the title, heart and rating controls; this
     * is null until that row is laid out.
     */
    private fun detailRow(list: RecyclerView): View? = list.findViewHolderForAdapterPosition(0)?.itemView

    /** The user's own rating of this media item as the backend stores it, or null. */
    private fun rating(email: String, mediaId: Long) = backend.userState(email)["ratings"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["reference_id"].asLong == mediaId }

    /**
     * Each favourite is read as a plain string from the user's favorites array.
     */
    private fun favorites(email: String) = backend.userState(email)["favorites"].asJsonArray.map { it.asString }

    private fun assertPlaying(player: Player, path: String) {
        assertEquals(backend.url() + path, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.STATE_READY, player.playbackState)
        // Only a local player must have playWhenReady set; a CastPlayer passes on the URI and the
        // ready state alone.
        assertTrue(player.playWhenReady || player is CastPlayer)
    }

    /**
     * Views that are invisible or gone contribute nothing, and neither do their children. TextView
     * is checked before ViewGroup, so text views are read as leaves.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
