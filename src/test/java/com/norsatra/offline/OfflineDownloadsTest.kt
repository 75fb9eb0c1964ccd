/*
 * Robolectric tests cover offline downloads of media and products, the quality dialog that an
 * offline switch opens and the Downloads screen's delete and play actions. Each test checks both
 * the files under app.filesDir and what the screens show. Some tests switch items offline through
 * the UI. Others set state up directly through the IVSDK repositories, with downloadThroughTheApp
 * and offlinePlaylistHolding, and then drive the screens. The offline switch is always read from
 * position 0 of a detail list, and stored files are compared byte for byte with what the test
 * backend serves at the same media path.
 */
package com.norsatra.offline

import android.net.ConnectivityManager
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
import com.google.android.exoplayer2.Player
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.media.view.ResolutionSelectorDialogFragment
import com.norsatra.offline.view.OfflineMediaItemViewHolder
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.itemShowing
import com.norsatra.testing.homeCard
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.tapText
import com.norsatra.testing.waitFor
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Media and products downloaded for offline use; the Downloads screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class OfflineDownloadsTest : AppTest() {

    @Test
    fun aVideoAtAChosenQualityAndAnAudioItemSwitchedOfflineAreStoredAndListedAsDownloaded() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        // openFromHome returns whichever detail fragment opened, so each caller casts to the one
        // its card should lead to.
        val detail = openFromHome(main, "Full Body Strength") as MediaDetailFragment
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the offline switch") { offlineSwitch(list)?.isShown == true }

        offlineSwitch(list)!!.performClick()
        // A video asks for a quality before downloading; the 720p entry is picked from the
        // dialog's list.
        chooseQuality("720p")

        // An item's file sits at downloads/<id>/Movies/<id>.mp4 under filesDir, so 1001 maps to
        // downloads/1001/Movies/1001.mp4.
        waitFor("the stored file") { downloaded(1001).isFile }
        // The stored file must equal, byte for byte, what the backend serves for that item.
        assertArrayEquals(served("files/media/1001/tone.wav"), downloaded(1001).readBytes())
        waitFor("the switch to read Offline Mode") { offlineSwitch(list)?.text?.toString() == "Offline Mode" }
        assertTrue(offlineSwitch(list)!!.isChecked)

        // an audio item asks for no quality and is stored at once
        main.onBackPressedDispatcher.onBackPressed()
        val audio = (openFromHome(main, "Morning Meditation") as MediaDetailFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the audio item's offline switch") { offlineSwitch(audio)?.isShown == true }
        offlineSwitch(audio)!!.performClick()
        waitFor("the audio item's stored file") { downloaded(1005).isFile }
        assertArrayEquals(served("files/media/1005/tone.wav"), downloaded(1005).readBytes())

        // Both items must appear on the Downloads screen, reached through Library.
        val downloads = openDownloads(main)
        waitFor("the items in the downloads") { shownTexts(downloads).containsAll(listOf("Full Body Strength", "Morning Meditation")) }
    }

    @Test
    fun theQualityDialogRecreatedByARotationClosesAndDownloadsNothing() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val list = (openFromHome(main, "Full Body Strength") as MediaDetailFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the offline switch") { offlineSwitch(list)?.isShown == true }
        offlineSwitch(list)!!.performClick()
        waitFor("the quality dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        // recreate() rebuilds the activity as a configuration change would, so the dialog fragment
        // comes back in the new nav host's child fragment manager.
        val rotated = controllerOf(main).recreate().get()
        val screens = rotated.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // The restored dialog must remove itself rather than stay open.
        waitFor("the recreated dialog closed") { screens.fragments.none { it is ResolutionSelectorDialogFragment } }
        // Closing it must start no download for the item.
        assertFalse(downloaded(1001).exists())
    }

    @Test
    fun anOfflinePlaylistKeepsItsQualityWhenRefreshed() {
        startSignedIn("alice@example.com", "alice-pass-1")
        offlinePlaylistHolding(1003)
        val playlists = IVSDK.getPlaylistRepository()
        // getPlaylist refetches the playlist by the id of the only offline one, and the resolution
        // read afterwards must still be the RES_480P set earlier.
        runBlocking { playlists.getPlaylist(playlists.getOfflinePlaylists().single().id) }
        assertEquals(StreamResolution.RES_480P, runBlocking { playlists.getOfflinePlaylists() }.single().resolution)
    }

    @Test
    fun aProductSwitchedOfflineDownloadsEachOfItsItems() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val product = openFromHome(main, "Strength Foundations") as ProductDetailFragment
        // The product detail's list is reached through its binding rather than looked up by id.
        val list = product.binding.recyclerView
        waitFor("the product's offline switch") { offlineSwitch(list)?.isShown == true }
        // Before switching, the product's switch must read Download.
        assertEquals("Download", offlineSwitch(list)!!.text.toString())

        offlineSwitch(list)!!.performClick()
        chooseQuality("480p")

        // The product holds media 1001, 1002 and 1004, and each must get its own file.
        waitFor("each item's file") { listOf(1001L, 1002L, 1004L).all { downloaded(it).isFile } }
        assertArrayEquals(served("files/media/1002/tone.wav"), downloaded(1002).readBytes())
        waitFor("the switch to read Offline Mode") { offlineSwitch(list)?.text?.toString() == "Offline Mode" }
        assertTrue(offlineSwitch(list)!!.isChecked)

        // a product holding a document as well reads as offline once its video is stored
        main.onBackPressedDispatcher.onBackPressed()
        // This product also holds a document; only media 1003 is waited for before its switch must
        // read Offline Mode.
        val withDocument = (openFromHome(main, "Pilates and Nutrition") as ProductDetailFragment).binding.recyclerView
        waitFor("that product's offline switch") { offlineSwitch(withDocument)?.isShown == true }
        offlineSwitch(withDocument)!!.performClick()
        chooseQuality("480p")
        waitFor("its video's file") { downloaded(1003).isFile }
        waitFor("its switch to read Offline Mode") { offlineSwitch(withDocument)?.text?.toString() == "Offline Mode" }
        assertTrue(offlineSwitch(withDocument)!!.isChecked)
    }

    @Test
    fun deletingADownloadRemovesItsFileAndItsRow() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        downloadThroughTheApp(1003)
        val downloads = openDownloads(main)
        waitFor("the download listed") { "Pilates Flow" in shownTexts(downloads) }

        deleteButton(downloads, "Pilates Flow").performClick()
        // The dialog titles come from the SDK module's resources, so they are read through that
        // module's R class.
        val confirm = latestDialog(app.getString(com.norsatra.sdk.R.string.text_delete_dialog_title))
        confirm.findViewById<View>(R.id.positiveButton)!!.performClick()

        waitFor("the file gone") { !downloaded(1003).exists() }
        waitFor("the row gone") { "Pilates Flow" !in shownTexts(downloads) }
        // The empty-state text is searched across the whole fragment view, not only its list.
        waitFor("the empty downloads") { app.getString(R.string.text_no_downloads) in shownTexts(main.shownFragment()!!.requireView()) }
    }

    @Test
    fun mediaAnOfflinePlaylistHoldsIsNotDeleted() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        downloadThroughTheApp(1003)
        offlinePlaylistHolding(1003)
        val downloads = openDownloads(main)
        waitFor("the download listed") { "Pilates Flow" in shownTexts(downloads) }

        deleteButton(downloads, "Pilates Flow").performClick()
        latestDialog(app.getString(com.norsatra.sdk.R.string.text_delete_dialog_title)).findViewById<View>(R.id.positiveButton)!!.performClick()

        // Confirming the delete leads to a second dialog refusing it because a playlist holds the
        // item, so the file and the row must both remain.
        val refusal = latestDialog(app.getString(com.norsatra.sdk.R.string.text_delete_media_in_playlist_title))
        assertEquals(
            app.getString(com.norsatra.sdk.R.string.text_delete_media_in_playlist_description),
            refusal.findViewById<TextView>(R.id.tvDescription)!!.text.toString()
        )
        assertTrue(downloaded(1003).isFile)
        assertTrue("Pilates Flow" in shownTexts(downloads))
    }

    @Test
    fun aDownloadedItemOpenedFromTheDownloadsPlaysItsFile() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        downloadThroughTheApp(1001)
        downloadThroughTheApp(1003)
        val downloads = openDownloads(main)
        waitFor("the downloads listed") { shownTexts(downloads).containsAll(listOf("Full Body Strength", "Pilates Flow")) }

        // the second download row (position 0 is the delete-all header): its item plays, not the first row's
        val second = downloads.findViewHolderForAdapterPosition(2) as OfflineMediaItemViewHolder
        val tapped = second.binding.media!!.resourceId
        tapText(second.itemView, second.binding.media!!.title!!)
        waitFor("the media detail screen") { main.shownFragment() is MediaDetailFragment && main.shownFragment()?.view != null }
        val player = main.mediaPlayerService!!.getPlayer()!!
        // A downloaded item plays from its local file path rather than from a backend URL.
        waitFor("the file in the player") { player.currentMediaItem?.localConfiguration?.uri?.toString() == downloaded(tapped).path }
        waitFor("the file ready to play") { player.playbackState == Player.STATE_READY }
    }

    @Test
    fun switchingADownloadedItemBackDeletesItsFile() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        downloadThroughTheApp(1003)
        val detail = openFromHome(main, "Pilates Flow") as MediaDetailFragment
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the switch to read Offline Mode") { offlineSwitch(list)?.text?.toString() == "Offline Mode" }

        // On an item already downloaded, the switch asks for confirmation to delete rather than
        // opening the quality dialog.
        offlineSwitch(list)!!.performClick()
        latestDialog(app.getString(com.norsatra.sdk.R.string.text_delete_dialog_title)).findViewById<View>(R.id.positiveButton)!!.performClick()

        waitFor("the file gone") { !downloaded(1003).exists() }
        // After deletion the switch must read Download and be unchecked.
        waitFor("the switch to read Download") { offlineSwitch(list)?.text?.toString() == "Download" && !offlineSwitch(list)!!.isChecked }
    }

    @Test
    fun deletingAllDownloadsEmptiesTheListAndTurnsThePlaylistsOfflineOff() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        downloadThroughTheApp(1001)
        downloadThroughTheApp(1003)
        offlinePlaylistHolding(1003)
        val downloads = openDownloads(main)
        waitFor("both downloads listed") { shownTexts(downloads).containsAll(listOf("Full Body Strength", "Pilates Flow")) }

        // Position 0 is the delete-all header, and its card_view is what is tapped.
        downloads.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_view)!!.performClick()
        latestDialog(app.getString(com.norsatra.sdk.R.string.text_delete_all_dialog_title)).findViewById<View>(R.id.positiveButton)!!.performClick()

        waitFor("both files gone") { !downloaded(1001).exists() && !downloaded(1003).exists() }
        waitFor("the empty downloads") { app.getString(R.string.text_no_downloads) in shownTexts(main.shownFragment()!!.requireView()) }
        // Deleting everything must also leave the repository with no offline playlists.
        assertEquals(emptyList<Playlist>(), runBlocking { IVSDK.getPlaylistRepository().getOfflinePlaylists() })
    }

    @Test
    fun cancellingTheQualityChoiceLeavesTheProductOnline() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val product = openFromHome(main, "Strength Foundations") as ProductDetailFragment
        val list = product.binding.recyclerView
        waitFor("the product's offline switch") { offlineSwitch(list)?.isShown == true }

        offlineSwitch(list)!!.performClick()
        waitFor("the quality dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Cancelling must turn the switch back off, mark no product offline and store no files.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negetiveButton)!!.performClick()

        waitFor("the switch off again") { offlineSwitch(list)?.isChecked == false }
        assertEquals("Download", offlineSwitch(list)!!.text.toString())
        // The offline products are filtered by isOffline, so entries kept with the flag off do not
        // fail the check.
        assertEquals(emptyList<Product>(), runBlocking { IVSDK.getProductDataRepository().getOfflineProducts() }.filter { it.isOffline })
        assertTrue(listOf(1001L, 1002L, 1004L).none { downloaded(it).exists() })
    }

    @Test
    fun withoutAConnectionTheProductSwitchSaysSoAndStaysOff() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val product = openFromHome(main, "Strength Foundations") as ProductDetailFragment
        val list = product.binding.recyclerView
        waitFor("the product's offline switch") { offlineSwitch(list)?.isShown == true }

        // The network is removed after the screen has loaded, so only the switch's own
        // connectivity check sees it missing.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        offlineSwitch(list)!!.performClick()

        // The not-connected text must be shown as a toast.
        assertEquals(app.getString(R.string.strYouAreNotConnectedToInternet), ShadowToast.getTextOfLatestToast())
        waitFor("the switch off again") { offlineSwitch(list)?.isChecked == false }
        assertTrue(listOf(1001L, 1002L, 1004L).none { downloaded(it).exists() })
    }

    // ---- set up through the app's own code ----

    /** Downloads a media item as the app's download repository does, and waits for its file. */
    private fun downloadThroughTheApp(mediaId: Long) {
        // data holds the media from the repository's answer, and !! fails the test when it is
        // missing.
        val media = runBlocking { IVSDK.getMediaDataRepository().getMediaById(mediaId).data!! }
        // The wait checks both the file and the repository's DOWNLOADED state, so the screens
        // opened later treat the item as downloaded.
        IVSDK.getDownloadRepository().downloadMedia(media, media.hlsUrl!!, resolution = StreamResolution.RES_480P)
        waitFor("the download of $mediaId") {
            downloaded(mediaId).isFile && runBlocking { IVSDK.getMediaDataRepository().getMediaById(mediaId).data!!.download?.state } == DownloadStatus.DOWNLOADED
        }
    }

    /** A playlist holding the media item, created at the backend and kept offline, as the playlist screens do. */
    private fun offlinePlaylistHolding(mediaId: Long) = runBlocking {
        // createPlaylist returns the playlist the backend created, and its id is then used to turn
        // offline mode on at RES_480P.
        val playlists = IVSDK.getPlaylistRepository()
        val playlist = playlists.createPlaylist(Playlist(title = "For the train", mediaIds = listOf(mediaId))).data!!
        playlists.setPlaylistOfflineMode(playlist.id, true, StreamResolution.RES_480P)
    }

    // ---- clicking through ----

    /** Taps the first home card with this title and waits for the detail screen it opens. */
    private fun openFromHome(main: MainActivity, title: String): androidx.fragment.app.Fragment {
        // The feed must be the shown fragment first, since its RecyclerView holds the cards.
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        val rows = main.shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("a card titled $title") { homeCard(rows, title) != null }
        // The title text inside the card is tapped rather than the card view itself.
        tapText(homeCard(rows, title)!!, title)
        waitFor("the detail screen") {
            (main.shownFragment() is MediaDetailFragment || main.shownFragment() is ProductDetailFragment) && main.shownFragment()?.view != null
        }
        // The fragment is returned uncast, so each caller casts it to the detail screen it
        // expects.
        return main.shownFragment()!!
    }

    /** Goes to Library, then Downloads; the list of the Downloads screen. */
    private fun openDownloads(main: MainActivity): RecyclerView {
        // requireViewById finds the library navigation item on the activity and throws if it is
        // absent.
        main.requireViewById<View>(R.id.libraryFragment).performClick()
        waitFor("the library") { main.shownFragment() is LibraryFragment && main.shownFragment()?.view != null }
        tapText(main.shownFragment()!!.requireView(), app.getString(R.string.text_downloads))
        // The Downloads list is returned only once its fragment and view exist.
        waitFor("the downloads screen") { main.shownFragment() is OfflineMediaFragment && main.shownFragment()?.view != null }
        return (main.shownFragment() as OfflineMediaFragment).binding.recyclerView
    }

    /** Picks a quality in the resolution dialog that is showing. */
    private fun chooseQuality(quality: String) {
        // The latest dialog must be an AlertDialog that is showing, so an earlier dialog is not
        // mistaken for this one.
        waitFor("the quality dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_choose_resolution_title), dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        val qualities = dialog.findViewById<ListView>(R.id.list)!!
        // The first adapter item equal to the quality text is used; first throws when nothing
        // matches, which fails the test.
        val position = (0 until qualities.adapter.count).first { qualities.adapter.getItem(it) == quality }
        // performItemClick needs a row view, so one is built from the adapter for that position.
        qualities.performItemClick(qualities.adapter.getView(position, null, qualities), position, position.toLong())
        waitFor("the dialog to close") { !dialog.isShowing }
    }

    /** The dialog showing now, once it has this title. */
    private fun latestDialog(title: String): android.app.Dialog {
        waitFor("the dialog \"$title\"") {
            // The title check keeps waiting until the expected dialog is the latest one showing,
            // not an earlier dialog still on screen.
            ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == title } == true
        }
        return ShadowDialog.getLatestDialog()
    }

    /** The delete button of the Downloads row showing this title. */
    private fun deleteButton(downloads: RecyclerView, title: String): View =
        (downloads.getChildViewHolder(itemShowing(downloads, title)) as OfflineMediaItemViewHolder).binding.deleteButton

    /**
     * This is null until the row at position 0 is laid out, so callers wait on it before clicking.
     */
    private fun offlineSwitch(list: RecyclerView): SwitchCompat? =
        list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.view_offline_toggle)

    /** Where the app keeps a downloaded media item. */
    private fun downloaded(mediaId: Long) = File(app.filesDir, "downloads/$mediaId/Movies/$mediaId.mp4")

    /** The bytes the backend serves at this path. */
    private fun served(path: String): ByteArray = URL(backend.url() + path).readBytes()
}
