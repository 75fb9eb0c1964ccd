/*
 * Robolectric tests of where the launch ends. Signed out, StartActivity's nav host shows the
 * landing page; signed in, startSignedIn leads on to the main activity's home feed. Both tests
 * rely on AppTest's app, startSignedIn and waitFor helpers and on the AuthenticatorAccountManager
 * shadow.
 */
package com.norsatra

import android.app.NotificationManager
import androidx.navigation.fragment.NavHostFragment
import com.norsatra.auth.view.LandingPageFragment
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launcher activity chooses the first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class AppStartTest : AppTest() {

    @Test
    fun loggedOutTheStartShowsTheFirstSignInScreen() {
        // setup() carries the activity through create, start and resume, so its nav host fragment
        // exists by the next line.
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // feature_location_login_enabled is on, so the landing page comes first
        assertTrue(app.resources.getBoolean(R.bool.feature_location_login_enabled))
        // Checking both the shown fragment and the controller's current destination makes sure the
        // view and the navigation graph agree on the landing page.
        waitFor("the landing page") { host.childFragmentManager.primaryNavigationFragment is LandingPageFragment }
        assertEquals(R.id.landingPageFragment, host.navController.currentDestination?.id)
        // Firebase's set-up ran through to its last step, the notification channel
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("1"))
    }

    @Test
    fun signedInTheStartGoesOnToMainActivityAndItsHomeFeed() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The test passes once the nav host's primary fragment is HomeFragment.
        waitFor("the home feed") { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
    }
}
