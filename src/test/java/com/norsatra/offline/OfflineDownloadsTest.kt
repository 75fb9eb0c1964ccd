package com.norsatra.offline

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.library.view.LibraryFragment
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.tapText
import com.norsatra.testing.waitFor
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J23, J27, J31: media and products downloaded for offline use; the Downloads screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class OfflineDownloadsTest : AppTest() {

    @Test
    fun aMediaItemSwitchedOfflineAtAChosenQualityIsStoredAndListedAsDownloaded() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val detail = openFromHome(main, "Full Body Strength") as MediaDetailFragment
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the offline switch") { offlineSwitch(list)?.isShown == true }

        offlineSwitch(list)!!.performClick()
        chooseQuality("720p")

        waitFor("the stored file") { downloaded(1001).isFile }
        assertArrayEquals(served("files/media/1001/tone.wav"), downloaded(1001).readBytes())
        waitFor("the switch to read Offline Mode") { offlineSwitch(list)?.text?.toString() == "Offline Mode" }
        assertTrue(offlineSwitch(list)!!.isChecked)

        val downloads = openDownloads(main)
        waitFor("the item in the downloads") { "Full Body Strength" in shownTexts(downloads) }
    }

    // ---- clicking through ----

    /** Taps the first home card with this title and waits for the detail screen it opens. */
    private fun openFromHome(main: MainActivity, title: String): androidx.fragment.app.Fragment {
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("a card titled $title") { card(rows, title) != null }
        tapText(card(rows, title)!!, title)
        waitFor("the detail screen") {
            (main.shownFragment() is MediaDetailFragment || main.shownFragment() is ProductDetailFragment) && main.shownFragment()?.view != null
        }
        return main.shownFragment()!!
    }

    /** The card with this title, if the home rows show it now. */
    private fun card(rows: RecyclerView, title: String): View? {
        for (position in 0 until (rows.adapter?.itemCount ?: 0)) {
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val items = rows.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<RecyclerView>(R.id.row_recycler_view) ?: continue
            for (i in 0 until (items.adapter?.itemCount ?: 0)) {
                items.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                val item = items.findViewHolderForAdapterPosition(i)?.itemView ?: continue
                if (title in shownTexts(item)) return item
            }
        }
        return null
    }

    /** Goes to Library, then Downloads; the list of the Downloads screen. */
    private fun openDownloads(main: MainActivity): RecyclerView {
        main.requireViewById<View>(R.id.libraryFragment).performClick()
        waitFor("the library") { main.shownFragment() is LibraryFragment && main.shownFragment()?.view != null }
        tapText(main.shownFragment()!!.requireView(), app.getString(R.string.text_downloads))
        waitFor("the downloads screen") { main.shownFragment() is OfflineMediaFragment && main.shownFragment()?.view != null }
        return (main.shownFragment() as OfflineMediaFragment).binding.recyclerView
    }

    /** Picks a quality in the resolution dialog that is showing. */
    private fun chooseQuality(quality: String) {
        waitFor("the quality dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_choose_resolution_title), dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        val qualities = dialog.findViewById<ListView>(R.id.list)!!
        val position = (0 until qualities.adapter.count).first { qualities.adapter.getItem(it) == quality }
        qualities.performItemClick(qualities.adapter.getView(position, null, qualities), position, position.toLong())
        waitFor("the dialog to close") { !dialog.isShowing }
    }

    private fun offlineSwitch(list: RecyclerView): SwitchCompat? =
        list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.view_offline_toggle)

    /** Where the app keeps a downloaded media item. */
    private fun downloaded(mediaId: Long) = File(app.filesDir, "downloads/$mediaId/Movies/$mediaId.mp4")

    /** The bytes the backend serves at this path. */
    private fun served(path: String): ByteArray = URL(backend.url() + path).readBytes()
}
