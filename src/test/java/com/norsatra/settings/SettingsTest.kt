/*
 * Drives the settings screen after startSignedIn, through openSettings, settingsEntries and
 * tapSettingsEntry, then checks what each entry leads to. Dialogs are read through
 * ShadowDialog.getLatestDialog, and started activities through shadowOf(main).nextStartedActivity,
 * which Robolectric records instead of launching. The logout test follows the recorded intent into
 * a newly built StartActivity to see its first screen. The offline test swaps the active network
 * info for a disconnected one before tapping an entry.
 */
package com.norsatra.settings

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.norsatra.CommonWebViewFragment
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.StartActivity
import com.norsatra.auth.view.LandingPageFragment
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** The settings screen, reached by the toolbar's settings icon: its pages, support e-mail and log out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class SettingsTest : AppTest() {

    @Test
    fun loggingOutAfterConfirmingReturnsToTheSignInScreenWithNoAccountLeft() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val settings = openSettings(main)

        tapSettingsEntry(settings, "Logout")
        // dialogTitle gives null when no dialog is showing, so this also checks that the dialog
        // opened.
        assertEquals("Log out", dialogTitle())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()

        // Finishing the activity is the sign that logout has gone on to the sign-in screen.
        waitFor("the sign-in screen to be started") { main.isFinishing }
        assertEquals(0, accounts().size)
        // Both null and an empty list count as no stored users.
        assertTrue(runBlocking { IVSDK.userRepository.getAllUsers() }.isNullOrEmpty())
        assertNull(IVAuthenticator.getCurrentUser())
        assertNull(IVAuthenticator.getCurrentUserToken())
        val next = shadowOf(main).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component?.className)
        // The recorded intent starts StartActivity, and setup() takes it through create, start and
        // resume.
        val start = Robolectric.buildActivity(StartActivity::class.java, next).setup().get()
        waitFor("the landing page") { start.shownStartFragment() is LandingPageFragment }
    }

    @Test
    fun cancelKeepsTheUserSignedIn() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val settings = openSettings(main)

        tapSettingsEntry(settings, "Logout")
        val dialog = ShadowDialog.getLatestDialog()
        // The button's id is negetiveButton, as the layout names it.
        dialog.findViewById<View>(R.id.negetiveButton).performClick()

        waitFor("the dialog to close") { !dialog.isShowing }
        assertFalse(main.isFinishing)
        // Null means no activity was started by cancelling.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(1, accounts().size)
        assertTrue(main.shownFragment() is SettingsFragment)
    }

    @Test
    fun settingsListsItsEntriesAndTermsOpenTheBackendsPageInTheWebView() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val settings = openSettings(main)
        // settingsEntries scrolls to each position, so entries below the screen count too; the
        // order must match.
        assertEquals(
            listOf("My Profile", "Subscriptions", "Terms of Use", "Privacy Policy", "FAQ", "Contact Us", "App Version", "Logout"),
            settingsEntries(settings)
        )

        tapSettingsEntry(settings, "Terms of Use")
        waitFor("the web page") { main.shownFragment() is CommonWebViewFragment && main.shownFragment()?.view != null }
        val webView = main.shownFragment()!!.requireView().findViewById<WebView>(R.id.webView1)
        // The web view loads the backend's address followed by "pages/terms".
        assertEquals(backend.url() + "pages/terms", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // The centre title is upper-cased: "Terms of Use" becomes "TERMS OF USE".
        assertEquals("TERMS OF USE", main.binding.centerTitle.text.toString())
    }

    @Test
    fun offlineAnOnlineEntryShowsNoConnectionAndStaysOnSettings() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val settings = openSettings(main)

        // the device loses its connection: its network is still known, but no longer connected
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        // Privacy Policy is an entry that needs a connection, so with the network disconnected it
        // must not open.
        tapSettingsEntry(settings, "Privacy Policy")

        waitFor("the snackbar") { snackbarText(main) != null }
        assertEquals("No connection", snackbarText(main))
        // The screen stays on settings; no web page opens.
        assertTrue(main.shownFragment() is SettingsFragment)
    }

    @Test
    fun theAppVersionShowsTheVersionWithoutABuildNumberOfZero() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val settings = openSettings(main)

        tapSettingsEntry(settings, "App Version")

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("App Version", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The text is "Version: 1.3.5" followed by two line breaks, with no build number after it.
        assertEquals("Version: 1.3.5\n\n", dialog.findViewById<TextView>(R.id.tvDescription).text.toString())
    }

    @Test
    fun contactUsStartsAnEmailToTheSupportAddress() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val settings = openSettings(main)

        tapSettingsEntry(settings, "Contact Us")

        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        // The message/rfc822 type is what marks the intent as an e-mail.
        assertEquals("message/rfc822", email.type)
        assertArrayEquals(arrayOf("support@feedback.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Only the subject's start is fixed; what follows "[Android " is not checked.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("App Feedback - [Norsatra] - [Android "))
    }

    // ---- clicking through ----

    private fun StartActivity.shownStartFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * AccountManager.get(app) reads the accounts the shadowed account manager keeps.
     */
    private fun accounts(): Array<Account> =
        AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))

    /**
     * Null when the latest dialog is not showing or has no tvTitle.
     */
    private fun dialogTitle(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()

    /** The text of the snackbar shown on the activity's window, if any. */
    private fun snackbarText(main: MainActivity): String? =
        findSnackbarText(main.window.decorView)

    /**
     * Searches depth first in child order; the first SnackbarLayout found gives the text of its
     * snackbar_text view, and a tree with none gives null.
     */
    private fun findSnackbarText(view: View): String? = when {
        view is Snackbar.SnackbarLayout -> view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSnackbarText(view.getChildAt(it)) }
        else -> null
    }
}
