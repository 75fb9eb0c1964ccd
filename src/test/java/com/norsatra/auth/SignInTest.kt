/*
 * Drives sign-in through a Robolectric StartActivity, reading the current screen from its
 * navigation host and waiting on each change with waitFor. The helpers chain in the order a user
 * moves: start at the landing page, optionally go back to the location screen and pick one, open
 * the sign-in screen, enter the email, wait for the secret step, then enter the password or PIN. A
 * sign-in counts as finished when the start activity is finishing and has started another
 * activity. Accounts are read from the AccountManager under the app's account type, with the test
 * config supplying AuthenticatorAccountManager as its shadow. The `start` field is set by
 * startAtLandingPage, which every test reaches first, directly or through backToLocationPick or
 * pickLocation.
 */
package com.norsatra.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.norsatra.AccountPausedActivity
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.StartActivity
import com.norsatra.auth.view.LandingPageFragment
import com.norsatra.auth.view.LoginFragment
import com.norsatra.auth.view.LoginLocationFragment
import com.norsatra.auth.viewmodel.LoginViewModel
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.authentication.AuthenticationType
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Signing in from the app's start, through the landing page, the location pick and the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class SignInTest : AppTest() {

    /**
     * Assigned in startAtLandingPage; `shown`, signedInActivity and the Back presses read it, so
     * using them before a start throws because the lateinit property is uninitialized.
     */
    private lateinit var start: StartActivity

    /**
     * The NavHostFragment's child fragment manager holds the navigation destinations, and its
     * primary navigation fragment is the screen on top. It is null before the graph shows
     * anything, so the `is` checks inside waitFor just keep failing until a screen appears.
     */
    private val shown: Fragment?
        get() = (start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Typed view lookup inside a fragment; requireView throws if the fragment has no view, and the
     * cast to T is unchecked, so a wrong type fails where the result is used.
     */
    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    /**
     * Sign-in tests expect one such account after a successful sign-in, and none after a refused
     * one or a sign-out.
     */
    private fun accounts(): Array<Account> =
        AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))

    /**
     * Null unless the latest dialog exists, is still showing and has a tvTitle, so waitFor keeps
     * polling until the expected dialog is actually up.
     */
    private fun dialogTitle(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()

    private fun startAtLandingPage(): LandingPageFragment {
        // setup() runs the activity through create, start and resume, but the first screen can
        // still arrive later, which is why the next line waits for it.
        start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        waitFor("the landing page") { shown is LandingPageFragment }
        return shown as LandingPageFragment
    }

    /**
     * Taps the landing page's login button and returns the sign-in screen once navigation has put
     * it on top.
     */
    private fun LandingPageFragment.logIn(): LoginFragment {
        view<View>(R.id.login_btn).performClick()
        waitFor("the sign-in screen") { shown is LoginFragment }
        return shown as LoginFragment
    }

    /** The location screen: the start graph's first screen, below the landing page, so Back leads to it. */
    private fun backToLocationPick(): LoginLocationFragment {
        startAtLandingPage()
        // Back from the landing page pops to the location screen, as the comment above describes.
        start.onBackPressedDispatcher.onBackPressed()
        waitFor("the location screen") { shown is LoginLocationFragment }
        return shown as LoginLocationFragment
    }

    /**
     * `button` is the id of one location's toggle; the toggle has to be checked before Next, or
     * the location screen stays with a toast (see the location test below).
     */
    private fun pickLocation(button: Int): LandingPageFragment {
        val location = backToLocationPick()
        location.view<ToggleButton>(button).performClick()
        location.view<View>(R.id.btn_next).performClick()
        waitFor("the landing page of the location") { shown is LandingPageFragment }
        return shown as LandingPageFragment
    }

    /**
     * Sets the email field and taps Next without waiting, so a test can check the error or dialog
     * that follows.
     */
    private fun LoginFragment.enterEmail(email: String) {
        view<EditText>(R.id.text_username).setText(email)
        view<View>(R.id.btn_next).performClick()
    }

    private fun LoginFragment.enterEmailUpToSecretStep(email: String) {
        enterEmail(email)
        // The password layout only becomes visible once the email has been accepted; entering the
        // secret before that would type into a hidden field.
        waitFor("the password step") { view<View>(R.id.layout_account_password).visibility == View.VISIBLE }
    }

    private fun LoginFragment.enterSecret(secret: String) {
        view<EditText>(R.id.text_password).setText(secret)
        view<View>(R.id.btn_login).performClick()
    }

    private fun signedInActivity(): Intent {
        // A successful sign-in finishes StartActivity after starting the next one.
        // nextStartedActivity takes the recorded intent off Robolectric's queue, so call this only
        // once per sign-in.
        waitFor("the sign-in to finish") { start.isFinishing }
        return shadowOf(start).nextStartedActivity
    }

    @Test
    fun anEmptyThenAnUnknownEmailShowTheirErrors() {
        val login = startAtLandingPage().logIn()
        val username = login.view<EditText>(R.id.text_username)

        // An empty email gets the field error and no request; the unknown email below replaces
        // that error with the backend's answer.
        login.enterEmail("")
        waitFor("the e-mail error") { username.error != null }
        assertEquals("Please enter a valid email address.", username.error.toString())

        login.enterEmail("nobody@example.com")
        waitFor("the unknown account error") { username.error?.toString() == "There is no account for this email address." }
        // An unknown account never reaches the password step.
        assertEquals(View.GONE, login.view<View>(R.id.layout_account_password).visibility)
    }

    @Test
    fun aSeededEmailAndTheRightPasswordOpenMainActivity() {
        val login = startAtLandingPage().logIn()
        login.enterEmailUpToSecretStep("alice@example.com")
        login.enterSecret("alice-pass-1")

        val next = signedInActivity()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(1, accounts().size)
        // Builds MainActivity from the very intent that was started, so the check covers the
        // extras the sign-in handed over.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the home feed") { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndCreatesNoAccount() {
        val login = startAtLandingPage().logIn()
        login.enterEmailUpToSecretStep("alice@example.com")
        login.enterSecret("not-alice")

        waitFor("the sign-in error") { dialogTitle() == "Sign in failed" }
        // No account is added on a refused password, and StartActivity stays open on the sign-in
        // screen.
        assertEquals(0, accounts().size)
        assertFalse(start.isFinishing)
    }

    @Test
    fun aPinUserSignsInWithThePin() {
        // an app built with uses_pin_only: its sign-in asks for the PIN instead of the password
        loadKoinModules(module {
            // The LoginViewModel factory loaded here is built with AuthenticationType.PIN and the
            // merchant id from resources, so the sign-in screen below runs in PIN mode.
            factory { LoginViewModel(AuthenticationType.PIN, app.resources.getInteger(R.integer.merchant_id)) }
        })
        val login = startAtLandingPage().logIn()
        login.enterEmailUpToSecretStep("alice@example.com")
        assertEquals(app.getString(R.string.activity_login_label_pin), login.view<EditText>(R.id.text_password).hint.toString())
        // In PIN mode the screen shows the PIN hint and hides the forgot-password link.
        assertEquals(View.GONE, login.view<View>(R.id.text_forgot_password).visibility)
        login.enterSecret("1234")

        assertEquals(MainActivity::class.java.name, signedInActivity().component?.className)
        assertEquals(1, accounts().size)
    }

    @Test
    fun aForgottenPasswordReachesTheBackendAndTheScreenSaysSo() {
        val login = startAtLandingPage().logIn()
        login.enterEmailUpToSecretStep("alice@example.com")

        login.view<View>(R.id.text_forgot_password).performClick()
        // The reset screen shows the email typed at the first step.
        assertEquals("alice@example.com", login.view<TextView>(R.id.text_forgot_password_username).text.toString())
        login.view<View>(R.id.btn_reset_password).performClick()

        waitFor("the reset message") {
            ShadowToast.getTextOfLatestToast() == app.getString(R.string.str_toast_msg_reset_password)
        }
        // passwordResets() records what the backend received; the last entry must be the email,
        // and the screen returns to the password step with the reset layout hidden.
        assertEquals("alice@example.com", backend.passwordResets().last())
        assertEquals(View.VISIBLE, login.view<View>(R.id.layout_account_password).visibility)
        assertEquals(View.GONE, login.view<View>(R.id.forgot_password_layout).visibility)
    }

    @Test
    fun theLocationPickRefusesToGoOnWithNoneAndSignsInAMemberOfTheChosenLocation() {
        val location = backToLocationPick()

        location.view<View>(R.id.btn_next).performClick()
        // Next with no toggle checked shows the toast and stays on the location screen.
        assertEquals("Please select a location", ShadowToast.getTextOfLatestToast())
        assertTrue(shown is LoginLocationFragment)

        location.view<ToggleButton>(R.id.btn_loc1).performClick()
        location.view<View>(R.id.btn_next).performClick()
        waitFor("the landing page of the location") { shown is LandingPageFragment }
        val login = (shown as LandingPageFragment).logIn()
        // The first location's toggle passes "us" to the sign-in screen as ARG_LOCATION.
        assertEquals("us", login.arguments?.getString(LoginFragment.ARG_LOCATION))
        login.enterEmailUpToSecretStep("alice@example.com")
        login.enterSecret("alice-pass-1")

        assertEquals(MainActivity::class.java.name, signedInActivity().component?.className)
    }

    @Test
    fun aLocationMemberWithNoSubscriptionsWhomTheStoreLetsInIsSignedIn() {
        // dave ("us") has no subscriptions; the store's membership check answers price 0
        val login = pickLocation(R.id.btn_loc1).logIn()
        login.enterEmailUpToSecretStep("dave@example.com")
        login.enterSecret("dave-pass-4")

        assertEquals(MainActivity::class.java.name, signedInActivity().component?.className)
        assertEquals("dave@example.com", IVAuthenticator.getCurrentUser()?.email)
        // A location sign-in also sets the SDK's current user and token.
        assertNotNull(IVAuthenticator.getCurrentUserToken())
    }

    @Test
    fun aMemberWhoseLocationMembershipLacksStreamingIsRefusedWithTheMembershipDialog() {
        // bob's club is "ca"; the store's membership check answers his plan without streaming
        val login = pickLocation(R.id.btn_loc2).logIn()
        login.enterEmailUpToSecretStep("bob@example.com")
        login.enterSecret("bob-pass-2")

        waitFor("the membership dialog") { dialogTitle() == "Streaming not included" }
        // The membership dialog keeps StartActivity open, so no activity is started.
        assertFalse(start.isFinishing)
    }

    @Test
    fun anUnknownEmailInALocationSignInShowsTheRegisterDialog() {
        val login = pickLocation(R.id.btn_loc3).logIn()
        login.enterEmail("nobody@example.com")

        waitFor("the register dialog") { dialogTitle() == "Account not found" }
        // In a location sign-in an unknown email shows the register dialog instead of the field
        // error.
        assertNull(login.view<EditText>(R.id.text_username).error)
    }

    @Test
    fun theLandingPageOpensTheSignUpPageAndItsThankYouPageReturnsToSignIn() {
        startAtLandingPage().view<View>(R.id.start_free_trial_button).performClick()
        waitFor("the sign-up page") { shown?.javaClass?.simpleName == "WebViewFragment" }
        val webView = shown!!.view<WebView>(R.id.webView1)
        // The sign-up page is a WebViewFragment; its WebView loads this URL, built from the app's
        // resources.
        assertEquals("https://www.fitclub.example//member_subscriptions", shadowOf(webView).lastLoadedUrl)

        // the web sign-up ends on its thank-you page; two seconds later the app goes back to sign-in
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://www.vendor.example/accounts/thank_you")
        // The return is delayed on the main looper, so the clock is advanced by those two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the sign-in screen") { shown is LoginFragment }
    }

    @Test
    fun backFromTheThankYouPageBeforeTheReturnShowsTheLandingPage() {
        startAtLandingPage().view<View>(R.id.start_free_trial_button).performClick()
        waitFor("the sign-up page") { shown?.javaClass?.simpleName == "WebViewFragment" }
        val webView = shown!!.view<WebView>(R.id.webView1)
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://www.vendor.example/accounts/thank_you")

        // Back comes after the thank-you page but before the delayed return, and 3 s more of
        // looper time pass it. The landing page must still be shown, so a pending return does not
        // fire after Back.
        start.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertTrue(shown is LandingPageFragment)
    }

    @Test
    fun aPausedUserIsShownTheAccountPausedPageWhoseButtonOpensTheSubscriptionsPageAndSignsOut() {
        val login = startAtLandingPage().logIn()
        login.enterEmailUpToSecretStep("bob@example.com")
        login.enterSecret("bob-pass-2")

        val next = signedInActivity()
        // A paused user is sent to AccountPausedActivity rather than MainActivity, yet sign-in
        // still finishes StartActivity.
        assertEquals(AccountPausedActivity::class.java.name, next.component?.className)
        val paused = Robolectric.buildActivity(AccountPausedActivity::class.java, next).setup().get()
        paused.findViewById<View>(R.id.btn_next).performClick()

        waitFor("the page to close") { paused.isFinishing }
        val browser = shadowOf(paused).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // the page is on the host of the user's privacy-policy link (the stand-in's)
        assertEquals("http://${Uri.parse(backend.url()).host}/accounts/subscriptions", browser.dataString)
        // The button also signs out: the account added by the sign-in is removed.
        assertEquals(0, accounts().size)
    }
}
