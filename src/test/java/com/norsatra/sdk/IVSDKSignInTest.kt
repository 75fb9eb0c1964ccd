/*
 * Checks the SDK's sign-in and token handling against the test backend that AppTest provides, with
 * accounts kept by the shadowed account manager. Each test signs in through the signIn helper,
 * then reads the account list through the SDK's own AccountManager and the user through
 * IVSDK.userRepository. The expiry test moves the stored token's "created_at" back, runs three
 * getUser calls at once, and waits for new token requests and a new stored token. A LogoutHandler
 * set through IVSDK counts or signals any logout the SDK asks for.
 */
package com.norsatra.sdk

import android.accounts.AccountManager
import com.norsatra.sdk.authentication.LogoutHandler
import com.norsatra.sdk.clientaccount.entity.ClientAccount
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.signIn
import com.norsatra.testing.waitFor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class IVSDKSignInTest : AppTest() {
    // The SDK's account manager: Robolectric keeps accounts per AccountManager instance.
    private val manager get() = IVSDK.koin.get<AccountManager>()
    /**
     * A getter, so the accounts are read again on each use; only accounts of the type named in the
     * account_type string resource are listed.
     */
    private val accounts get() = manager.getAccountsByType(app.getString(R.string.account_type))

    @Test
    fun signInCreatesTheAccountAndStoresTheUser() = runBlocking {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))

        assertEquals(1, accounts.size)
        // single() fails unless exactly one user is stored, so a duplicate user row would fail
        // here.
        assertEquals("alice@example.com", IVSDK.userRepository.getAllUsers().single().userDetails.email)
        assertEquals("alice@example.com", IVSDK.userRepository.getUser()?.userDetails?.email)
    }

    @Test
    fun aWrongPasswordIsRefusedAndLeavesNoAccount() {
        // signIn gives false when the backend refuses the password.
        assertTrue(!signIn("alice@example.com", "wrong"))
        assertEquals(0, accounts.size)
    }

    @Test
    fun theClientAccountsListedForAnEmailAreOnlyItsOwn() {
        // The backend knows 101 only for alice and 202 only for carol, so a list mixing the two
        // fails the comparison.
        assertEquals(listOf(101), clientAccountIds("alice@example.com"))
        assertEquals(listOf(202), clientAccountIds("carol@example.com"))
    }

    @Test
    fun severalCallsThatFindTheTokenExpiredAtOnceAllRefreshAndKeepTheSession() = runBlocking {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        // An AtomicInteger, so increments coming from any thread are all kept.
        val logouts = AtomicInteger()
        IVSDK.setLogoutCallback(object : LogoutHandler {
            override fun logoutAndRedirectToLogin() { logouts.incrementAndGet() }
        })
        val account = accounts.single()
        // Kept to tell a refreshed token from this one in the wait below.
        val first = manager.peekAuthToken(account, account.type)

        // Three hours pass for the stored token: it was created before its lifetime.
        val createdAt = manager.getUserData(account, "created_at").toLong()
        // The value is in seconds: 3 * 3600 = 10,800 moves it back three hours.
        manager.setUserData(account, "created_at", (createdAt - 3 * 3600).toString())
        // Each call that finds the token expired starts a refresh with the stored refresh token, and goes out without a token.
        val refreshes = backend.requestCount("POST", "oauth/token")
        val users = (1..3).map { async(Dispatchers.IO) { IVSDK.userRepository.getUser() } }.awaitAll()
        // Needs at least one new token request per call that came back null, and a stored token
        // that is neither missing nor the first one.
        waitFor("the refreshes") {
            backend.requestCount("POST", "oauth/token") - refreshes >= users.count { it == null } &&
                manager.peekAuthToken(account, account.type).let { it != null && it != first }
        }

        assertEquals("alice@example.com", IVSDK.userRepository.getUser()?.userDetails?.email)
        // Refreshing must not end the session, so the callback must not have run.
        assertEquals(0, logouts.get())
        assertEquals(1, accounts.size)
    }

    @Test
    fun aRevokedRefreshTokenLogsOut() = runBlocking {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        val loggedOut = CompletableDeferred<Unit>()
        IVSDK.setLogoutCallback(object : LogoutHandler {
            override fun logoutAndRedirectToLogin() { loggedOut.complete(Unit) }
        })
        backend.revokeRefreshTokens("alice@example.com")

        // With the refresh token revoked, this refresh fails; withTimeout fails the test if no
        // logout has come within 10,000 ms.
        IVAuthenticator.refreshToken(accounts.single())
        withTimeout(10_000) { loggedOut.await() }
    }

    /** The ids of the client accounts that the SDK's cached list first gives for this e-mail. */
    private fun clientAccountIds(email: String): List<Int> {
        var accounts: List<ClientAccount>? = null
        // Only the first value the LiveData gives is kept; later emissions leave it unchanged.
        IVAuthenticator.getAllClientAccountsAsLiveData(email).observeForever { if (accounts == null) accounts = it }
        waitFor("the client accounts of $email") { accounts != null }
        return accounts!!.map { it.id }
    }
}
