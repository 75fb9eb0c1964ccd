/*
 * Drives the app under Robolectric through the playlist screens and checks both what the screens
 * show and what the backend then stores. Each test signs alice in with startSignedIn, reaches a
 * screen through one of the clicking-through helpers, acts on that fragment's binding, and polls
 * with waitFor until the UI or backend.userState matches. openCreatePlaylist builds on
 * openAddToPlaylist, and the edit and delete tests use selectMenuItem for the toolbar's edit and
 * save items. Playlists are stored as media ids that the tests pair with titles: 1001 is Full Body
 * Strength, 1002 Core Crusher, 1003 Pilates Flow, 1004 HIIT Sprint, 1005 Morning Meditation and
 * 1006 Sleep Stories.
 */
package com.norsatra.playlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.databinding.ViewListCardDetailPlaylistBinding
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.library.view.LibraryFragment
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.playlist.view.fragment.AddToPlaylistFragment
import com.norsatra.playlist.view.fragment.CreatePlaylistFragment
import com.norsatra.playlist.view.fragment.PlaylistDetailFragment
import com.norsatra.playlist.view.fragment.PlaylistsFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.homeCard
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.CastHost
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

/** Adding a media item to playlists, creating a playlist, and a playlist's detail, edit and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [AuthenticatorAccountManager::class, CastHost.ShadowCastContext::class, CastHost.ShadowSessionManager::class],
    instrumentedPackages = [CastHost.CAST_CONTEXT, CastHost.SESSION_MANAGER],
    // tall enough for a playlist's header and its rows to be laid out together
    qualifiers = "h1200dp"
)
class PlaylistTest : AppTest() {

    /**
     * JUnit runs this before every test method in the class, ahead of any sign-in.
     */
    @Before
    fun countBackgroundWork() = watchBackgroundWork()

    /**
     * Every seeded media title. mediaShown keeps only the texts in this set, so header texts such
     * as the playlist title or "3 Items" drop out and only item rows count.
     */
    private val mediaTitles = setOf(
        "Full Body Strength", "Core Crusher", "Pilates Flow", "HIIT Sprint", "Morning Meditation", "Sleep Stories", "Nutrition Guide"
    )

    // ---- Adding to playlists ----

    @Test
    fun tickingAPlaylistAndSavingAddsTheItemToIt() {
        // The playlist starts with no media ids, so the only id it can hold afterwards is the one
        // this test adds.
        backend.addPlaylist("alice@example.com", "Morning routine")
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val add = openAddToPlaylist(main, "Core Crusher")
        waitFor("the playlist") { shownTexts(add.binding.recyclerView).contains("Morning routine") }

        // Ticking alone only marks the row; nothing reaches the backend until save is clicked.
        tapText(add.binding.recyclerView, "Morning routine")
        add.binding.save.performClick()
        // The backend returns a JSON array, whose string form has no spaces, so "[1002]" means
        // Core Crusher is the playlist's one and only item.
        waitFor("the item in the playlist") { playlist("Morning routine")?.get("media_ids").toString() == "[1002]" }
        // After saving, the screen goes back to the media detail that opened it.
        waitFor("the media again") { main.shownFragment() is MediaDetailFragment }
    }

    @Test
    fun addNewPlaylistCreatesAPlaylistHoldingTheItem() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        // Pilates Flow is media 1003, so the new playlist must end up holding exactly [1003].
        val create = openCreatePlaylist(main, "Pilates Flow")

        create.binding.nameText.setText("Stretch and breathe")
        create.binding.descriptionText.setText("Ten calm minutes")
        create.binding.save.performClick()
        waitFor("the new playlist in the backend") { playlist("Stretch and breathe") != null }
        assertEquals("[1003]", playlist("Stretch and breathe")!!["media_ids"].toString())

        // Creating the playlist returns to the add-to-playlist list. There the new playlist must
        // be listed and already ticked for this item.
        waitFor("the playlists to add to, with the new one ticked") {
            val add = main.shownFragment() as? AddToPlaylistFragment
            // The tick is the CheckBox that is the first child of the row's ViewGroup.
            add?.view != null && shownTexts(add.binding.recyclerView).contains("Stretch and breathe") &&
                ((itemShowing(add.binding.recyclerView, "Stretch and breathe") as ViewGroup).getChildAt(0) as CheckBox).isChecked
        }
    }

    @Test
    fun aBlankNameCreatesNoPlaylist() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val create = openCreatePlaylist(main, "HIIT Sprint")
        // Records the POST count before saving, so any create request sent by the blank save would
        // show up as a difference.
        val created = backend.requestCount("POST", "api/apps/v3/playlists")

        // A name of spaces only must count as blank.
        create.binding.nameText.setText("   ")
        create.binding.descriptionText.setText("Nameless")
        create.binding.save.performClick()
        // Waits until the app settles rather than for a given state, since the expected outcome is
        // that nothing happens.
        waitForQuiet("the app to settle")

        // An equal count means no create request was sent, and the form stays on screen.
        assertEquals(created, backend.requestCount("POST", "api/apps/v3/playlists"))
        assertTrue(main.shownFragment() is CreatePlaylistFragment)
    }

    // ---- A playlist's detail, edit and delete ----

    @Test
    fun aPlaylistsDetailListsItsItemsInOrder() {
        // Ids are seeded out of id order (1004, 1001, 1006), so matching titles show the list
        // keeps the stored order rather than sorting.
        backend.addPlaylist("alice@example.com", "Weekday mix", 1004, 1001, 1006)
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openPlaylist(main, "Weekday mix")

        val list = detail.binding.recyclerView
        waitFor("the items") { mediaShown(list) == listOf("HIIT Sprint", "Full Body Strength", "Sleep Stories") }
        // Row 0 is the playlist's header, which shows the title and the item count.
        assertTrue(shownTexts(list.getChildAt(0)).containsAll(listOf("Weekday mix", "3 Items")))
    }

    @Test
    fun editingReordersAndRemovesItemsInTheBackend() {
        backend.addPlaylist("alice@example.com", "Reorder mix", 1001, 1002, 1003)
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openPlaylist(main, "Reorder mix")
        val list = detail.binding.recyclerView
        // In the detail list, adapter position 0 is the header and the items start at position 1.
        waitFor("the items") { mediaShown(list) == listOf("Full Body Strength", "Core Crusher", "Pilates Flow") }

        // Edit mode shows a delete button on each item row and the delete-playlist button.
        selectMenuItem(main, R.id.menu_edit)
        // The Core Crusher row's delete button becoming visible is the sign that its row has been
        // rebound for editing.
        waitFor("the editing rows") { itemShowing(list, "Core Crusher").findViewById<View>(R.id.delete_button).isShown }
        // a drag as the touch helper reports it: Pilates Flow over Full Body Strength; the header cannot move
        val drag = dragCallback(list)
        // A drag of the first item onto position 0, the header, is refused: onMove returns false
        // and nothing moves.
        assertFalse(drag.onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!))
        // Moves position 3 (Pilates Flow) to position 1, so the order becomes Pilates Flow, Full
        // Body Strength, Core Crusher.
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(3)!!, list.findViewHolderForAdapterPosition(1)!!))
        waitFor("the moved row") { mediaShown(list) == listOf("Pilates Flow", "Full Body Strength", "Core Crusher") }
        itemShowing(list, "Core Crusher").findViewById<View>(R.id.delete_button).performClick()
        waitFor("the removed row gone") {
            // Also waits for the header's view holder, because the next line reads its binding and
            // would fail on null.
            mediaShown(list) == listOf("Pilates Flow", "Full Body Strength") && list.findViewHolderForAdapterPosition(0) != null
        }
        // The header's title and description are editable fields in edit mode and are read back on
        // save.
        val header = DataBindingUtil.getBinding<ViewListCardDetailPlaylistBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!
        header.itemTitle.setText("Evening mix")
        header.itemDescription.setText("Slower days")

        // Save sends the new title, description and order together. [1003,1001] is Pilates Flow
        // then Full Body Strength, with Core Crusher gone.
        selectMenuItem(main, R.id.menu_save)
        waitFor("the new title and order in the backend") { playlist("Evening mix")?.get("media_ids").toString() == "[1003,1001]" }
        // The hidden delete-playlist button shows that edit mode has ended while the fragment
        // keeps its view.
        waitFor("editing to end") { !detail.binding.deletePlaylist.isShown && detail.view != null }
        waitFor("the new title shown") { shownTexts(list.getChildAt(0)).containsAll(listOf("Evening mix", "Slower days")) }
    }

    @Test
    fun deletingAPlaylistRemovesItFromTheBackendAndTheList() {
        // One item, Morning Meditation (1005), so the detail has something to show before the
        // delete.
        backend.addPlaylist("alice@example.com", "Old mix", 1005)
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openPlaylist(main, "Old mix")
        waitFor("the items") { mediaShown(detail.binding.recyclerView) == listOf("Morning Meditation") }

        // The delete-playlist button only appears in edit mode.
        selectMenuItem(main, R.id.menu_edit)
        waitFor("the delete button") { detail.binding.deletePlaylist.isShown }
        detail.binding.deletePlaylist.performClick()
        // The playlist helper returns null once no stored playlist has this title.
        waitFor("the playlist gone from the backend") { playlist("Old mix") == null }
        waitFor("the playlists without it") {
            (main.shownFragment() as? PlaylistsFragment)?.view?.let { !shownTexts(it).contains("Old mix") } == true
        }
    }

    // ---- clicking through ----

    private fun openAddToPlaylist(main: MainActivity, title: String): AddToPlaylistFragment {
        // Each step polls until its fragment is current, since every tap changes screens
        // asynchronously.
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("a card titled $title") { homeCard(rows, title) != null }
        homeCard(rows, title)!!.performClick()
        // Waits for the view as well as the fragment, because the fragment can be current before
        // its view exists.
        waitFor("the media detail screen") { (main.shownFragment() as? MediaDetailFragment)?.view != null }
        val list = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The playlist toggle sits in the first row of the media detail list, so that row must be
        // bound and the toggle visible before it is clicked.
        waitFor("the playlist button") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.view_playlist_toggle)?.isShown == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_playlist_toggle)!!.performClick()
        // The add-to-playlist screen opens for the media item being shown.
        waitFor("the playlists to add to") { (main.shownFragment() as? AddToPlaylistFragment)?.view != null }
        return main.shownFragment() as AddToPlaylistFragment
    }

    private fun openCreatePlaylist(main: MainActivity, title: String): CreatePlaylistFragment {
        // The "Add new playlist" row is on the add-to-playlist list, so the form always opens for
        // the media item titled here.
        val add = openAddToPlaylist(main, title)
        waitFor("the add-new row") { shownTexts(add.binding.recyclerView).contains("Add new playlist") }
        tapText(add.binding.recyclerView, "Add new playlist")
        waitFor("the new playlist form") { (main.shownFragment() as? CreatePlaylistFragment)?.view != null }
        return main.shownFragment() as CreatePlaylistFragment
    }

    /** Library tab, Playlists, then the playlist with this title. */
    private fun openPlaylist(main: MainActivity, title: String): PlaylistDetailFragment {
        // Taps the Library entry of the activity itself, not of any fragment.
        main.requireViewById<View>(R.id.libraryFragment).performClick()
        waitFor("the library") { (main.shownFragment() as? LibraryFragment)?.view != null }
        tapText(main.shownFragment()!!.requireView(), "Playlists")
        waitFor("the playlist $title") {
            (main.shownFragment() as? PlaylistsFragment)?.view?.let { shownTexts(it).contains(title) } == true
        }
        // Tapping the title opens that playlist's detail. A title that is not unique would open
        // whichever row tapText picks.
        tapText((main.shownFragment() as PlaylistsFragment).binding.recyclerView, title)
        waitFor("the playlist detail") { (main.shownFragment() as? PlaylistDetailFragment)?.view != null }
        return main.shownFragment() as PlaylistDetailFragment
    }

    /** Selects a toolbar item as a tap on it does, once the screen has shown it. */
    private fun selectMenuItem(main: MainActivity, id: Int) {
        // The toolbar belongs to the activity, so the same lookup works on every screen.
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // A menu item can exist in the menu while hidden, like save outside edit mode. Waiting for
        // isVisible keeps the action from running before the screen offers it.
        waitFor("the toolbar item") { toolbar.menu.findItem(id)?.isVisible == true }
        // Flag 0 runs the item's action without extra menu flags, the same as when the item is
        // tapped.
        toolbar.menu.performIdentifierAction(id, 0)
    }

    /** The callback the list's touch helper reports drags to. */
    private fun dragCallback(list: RecyclerView): ItemTouchHelper.Callback {
        // An ItemTouchHelper attaches itself to a RecyclerView as an item decoration. single()
        // fails the test unless the list has exactly one of them.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Reads the helper's mCallback field by reflection, making it accessible first, so the
        // test can call onMove directly instead of simulating touch gestures.
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    }

    /** The media titles the list shows, top to bottom. */
    private fun mediaShown(list: RecyclerView): List<String> = shownTexts(list).filter { it in mediaTitles }

    /** The user's playlist with this title as the backend stores it, or null. */
    private fun playlist(title: String) = backend.userState("alice@example.com")["playlists"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["title"].asString == title }

}
