package com.norsatra

import android.Manifest
import android.accounts.AccountManager
import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.norsatra.auth.view.LandingPageFragment
import com.norsatra.backend.BackendServer
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.bindPlayerService
import com.norsatra.testing.signIn
import com.norsatra.testing.stopApp
import com.norsatra.testing.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J1: the launcher activity chooses the first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class AppStartTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("norsatra.api.url", backend.url())
            System.setProperty("norsatra.event.url", backend.url())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        shadowOf(app).grantPermissions(
            "android.permission.ACCOUNT_MANAGER", Manifest.permission.GET_ACCOUNTS, Manifest.permission.POST_NOTIFICATIONS
        )
        AuthenticatorAccountManager.bindAuthenticator(IVSDK.koin.get<AccountManager>(), app.getString(R.string.account_type))
        bindPlayerService(app)
    }

    @After
    fun stop() = stopApp()

    @Test
    fun loggedOutTheStartShowsTheFirstSignInScreen() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // feature_location_login_enabled is on, so the landing page comes first
        assertTrue(app.resources.getBoolean(R.bool.feature_location_login_enabled))
        waitFor("the landing page") { host.childFragmentManager.primaryNavigationFragment is LandingPageFragment }
        assertEquals(R.id.landingPageFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun signedInTheStartGoesOnToMainActivity() {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        waitFor("MainActivity to start") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // the main screen opens on the home feed
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the home feed") { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
    }
}
