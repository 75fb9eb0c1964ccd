/*
 * Signs in and checks that the in-app update check runs on every resume, using BaseActivity's log
 * line as the count. On a device without the Play Store, Play answers with an error; the app must
 * then stay on the home feed, with no finish, activity start or dialog.
 */
package com.norsatra.base

import androidx.test.platform.app.InstrumentationRegistry
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The in-app update check, against Play's own answer on a device without the Play Store. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class AppUpdateTest : AppTest() {

    @Test
    fun theUpdateCheckRunsOnEachResumeAndPlaysRefusalLeavesTheAppOnItsHomeFeed() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        waitFor("the home feed") { main.shownFragment() is HomeFragment }
        // Waits until Play's answer, logged under its own tag, ends in "onError(-9)".
        waitFor("Play's answer to the update check") { logs("PlayCore").any { it.endsWith("onError(-9)") } }
        assertEquals(1, logs(BaseActivity.TAG).count { it == "appUpdateInfoTask isInitialized" })

        // the user leaves the app and comes back: the check runs again on the same answer
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        // Pausing then resuming through the instrumentation runs the activity's resume path again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        waitFor("the second check") { logs(BaseActivity.TAG).count { it == "appUpdateInfoTask isInitialized" } == 2 }

        assertTrue(main.shownFragment() is HomeFragment)
        assertFalse(main.isFinishing)
        // Nothing reacts to the refusal: no activity started, no dialog left showing.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /**
     * Message texts logged under a tag, read from Robolectric's ShadowLog.
     */
    private fun logs(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }
}
