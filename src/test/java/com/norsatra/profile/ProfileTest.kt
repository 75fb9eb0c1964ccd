/*
 * Signs a user in under Robolectric, opens settings, and checks the profile screen and the
 * subscriptions screen that its entries lead to. Each test waits with waitFor until the target
 * fragment and its view are shown. The subscriptions tests check the intent the activity starts,
 * as recorded by Robolectric's activity shadow, rather than opening a real browser. One test signs
 * in as alice, who has a subscription, and another as carol, who has none, to reach both the list
 * and its empty state.
 */
package com.norsatra.profile

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.R
import com.norsatra.profile.view.MyProfileFragment
import com.norsatra.profile.view.MySubscriptionsFragment
import com.norsatra.settings.SettingsFragment
import com.norsatra.settings.openSettings
import com.norsatra.settings.tapSettingsEntry
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile and the subscriptions, opened from settings. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class ProfileTest : AppTest() {

    @Test
    fun theProfileShowsTheSignedInUsersNameAndEmailAndBackReturnsToSettings() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        // openSettings and tapSettingsEntry navigate from the signed-in screen to the settings
        // entry with this text.
        tapSettingsEntry(openSettings(main), "My Profile")

        waitFor("the profile") { main.shownFragment() is MyProfileFragment && main.shownFragment()?.view != null }
        val profile = main.shownFragment()!!.requireView()
        // The details are filled in after the screen appears, so the email is awaited before all
        // three texts are checked.
        waitFor("the user's details") { shownTexts(profile).contains("alice@example.com") }
        assertTrue(shownTexts(profile).containsAll(listOf("Alice", "Archer", "alice@example.com")))

        // The profile's own back button, not the system back, must return to settings.
        profile.findViewById<View>(R.id.btnBack).performClick()
        waitFor("settings again") { main.shownFragment() is SettingsFragment }
    }

    @Test
    fun subscriptionsListTheUsersSubscriptionAndItsLinkOpensInTheBrowser() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        tapSettingsEntry(openSettings(main), "Subscriptions")

        waitFor("the subscriptions") { main.shownFragment() is MySubscriptionsFragment && main.shownFragment()?.view != null }
        val screen = main.shownFragment()!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.subscriptionRecyclerview)
        // alice has exactly one subscription, so the list must show one row.
        waitFor("the subscription rows") { list.isShown && list.childCount == 1 }
        val row = shownTexts(list.getChildAt(0))
        // row.toString() is the failure message, so a failing check prints the texts the row
        // actually showed.
        assertTrue(row.toString(), row.containsAll(listOf("Strength Foundations", "ACTIVE", "19.99", "2031-01-01")))
        // The empty-state view stays gone while there are subscriptions.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noDataFoundView).visibility)

        // Tapping the link label starts a view intent rather than a screen inside the app.
        list.getChildAt(0).findViewById<View>(R.id.tvLinkLabel).performClick()
        // nextStartedActivity returns the intent the activity started most recently, which the
        // test has not read before.
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The link is built from the backend's base URL plus the subscription's page path, ending
        // in its id 1.
        assertEquals(backend.url() + "pages/subscription/1", browser.dataString)
    }

    @Test
    fun aUserWithoutSubscriptionsIsOfferedToSubscribe() {
        val main = startSignedIn("carol@example.com", "carol-pass-3", 202)
        tapSettingsEntry(openSettings(main), "Subscriptions")

        waitFor("the subscriptions") { main.shownFragment() is MySubscriptionsFragment && main.shownFragment()?.view != null }
        val screen = main.shownFragment()!!.requireView()
        val subscribe = screen.findViewById<View>(R.id.btnSubscribeNow)
        // With no subscriptions, the empty-state view and the subscribe button are shown.
        waitFor("the empty state") { screen.findViewById<View>(R.id.noDataFoundView).isShown && subscribe.isShown }
        // The list itself is gone, not just empty.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.subscriptionRecyclerview).visibility)

        subscribe.performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Subscribe opens the backend's subscribe page in the browser.
        assertEquals(backend.url() + "pages/subscribe", browser.dataString)
    }
}
