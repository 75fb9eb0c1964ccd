package com.norsatra.sdk

import android.accounts.AccountManager
import com.norsatra.sdk.authentication.LogoutHandler
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.signIn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class IVSDKSignInTest : AppTest() {
    // The SDK's account manager: Robolectric keeps accounts per AccountManager instance.
    private val manager get() = IVSDK.koin.get<AccountManager>()
    private val accounts get() = manager.getAccountsByType(app.getString(R.string.account_type))

    @Test
    fun signInCreatesTheAccountAndStoresTheUser() = runBlocking {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))

        assertEquals(1, accounts.size)
        assertEquals("alice@example.com", IVSDK.userRepository.getAllUsers().single().userDetails.email)
        assertEquals("alice@example.com", IVSDK.userRepository.getUser()?.userDetails?.email)
    }

    @Test
    fun aWrongPasswordIsRefusedAndLeavesNoAccount() {
        assertTrue(!signIn("alice@example.com", "wrong"))
        assertEquals(0, accounts.size)
    }

    @Test
    fun anExpiredTokenIsRefreshedForTheNextCall() = runBlocking {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        val account = accounts.single()
        val first = manager.peekAuthToken(account, account.type)

        // Three hours pass for the stored token: it was created before its lifetime.
        val createdAt = manager.getUserData(account, "created_at").toLong()
        manager.setUserData(account, "created_at", (createdAt - 3 * 3600).toString())
        // The call that finds the token expired starts the refresh.
        IVSDK.userRepository.getUser()
        var fresh: String? = null
        for (i in 0 until 250) {
            fresh = manager.peekAuthToken(account, account.type)
            if (fresh != null) break
            Thread.sleep(20)
        }
        assertNotNull(fresh)
        assertNotEquals(first, fresh)
        assertEquals("alice@example.com", IVSDK.userRepository.getUser()?.userDetails?.email)
    }

    @Test
    fun aRefusedRefreshLogsOut() = runBlocking {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        val loggedOut = CompletableDeferred<Unit>()
        IVSDK.setLogoutCallback(object : LogoutHandler {
            override fun logoutAndRedirectToLogin() { loggedOut.complete(Unit) }
        })
        val account = accounts.single()
        manager.setPassword(account, "a refresh token the backend never issued")

        IVAuthenticator.refreshToken(account)
        withTimeout(10_000) { loggedOut.await() }
    }
}
