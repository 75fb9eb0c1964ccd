package com.norsatra.testing

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.StartActivity
import com.norsatra.backend.BackendServer
import com.norsatra.sdk.IVSDK
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A test of the whole app against the backend stand-in: one backend per test class, the app (IVApplication)
 * started by Robolectric for each test, the SDK's authenticator and the player service bound as Android
 * binds them. Subclasses run with RobolectricTestRunner and @Config(shadows = [AuthenticatorAccountManager::class]).
 */
abstract class AppTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("norsatra.api.url", backend.url())
            System.setProperty("norsatra.event.url", backend.url())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    val app: Application = ApplicationProvider.getApplicationContext()

    /** The activities this test started; each is closed (destroyed) when the test ends. */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun bindSystemParts() {
        shadowOf(app).grantPermissions(
            "android.permission.ACCOUNT_MANAGER", Manifest.permission.GET_ACCOUNTS, Manifest.permission.POST_NOTIFICATIONS
        )
        AuthenticatorAccountManager.bindAuthenticator(IVSDK.koin.get<AccountManager>(), app.getString(R.string.account_type))
        bindPlayerService(app)
        installProviders(app)
    }

    /**
     * Ends the test as Android ends the app: the activities are destroyed first, so that their view models
     * and observers stop the background work they started before the test's files are gone.
     */
    @After
    fun stop() {
        started.asReversed().forEach { it.close() }
        stopApp()
    }

    /** Signs in through the SDK (at the user's client account, merchantId), then starts the app from its launcher up to the main screen. */
    fun startSignedIn(email: String, password: String, merchantId: Int = 101): MainActivity {
        assertTrue(signIn(email, password, merchantId))
        val start = Robolectric.buildActivity(StartActivity::class.java).also { started += it }.setup().get()
        waitFor("MainActivity to start") { start.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity).also { started += it }.setup().get()
    }

    /** The controller of an activity this test started, to pause, resume or recreate it as Android does. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> controllerOf(activity: T): ActivityController<T> = started.single { it.get() === activity } as ActivityController<T>

    /** Starts the activity with this intent, as Android starts it for a link or a notification the user opens. */
    fun <T : Activity> open(activity: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(activity, intent).also { started += it }.setup().get()
}
