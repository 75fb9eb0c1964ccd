/*
 * Signs a user in and keeps the session state for the SDK. A login goes through the authentication
 * repository, then loads the user record with the new access token and stores the tokens as a
 * system account. It then publishes the current user, token and subscription status into the user
 * manager. initIVAuthenticator must run first, because every repository and manager field is
 * lateinit and is filled only there from the Koin container that getKoin returns.
 * verifyIfUserIsLoggedIn rebuilds a session from stored users and system accounts, refreshToken
 * renews the stored credentials or signals logout, and logoutUser clears accounts, stored users
 * and manager state.
 */
package com.norsatra.sdk

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData

import com.norsatra.sdk.authentication.AuthenticationInfo
import com.norsatra.sdk.authentication.ForgotPasswordBody
import com.norsatra.sdk.authentication.manager.UserAccountManager
import com.norsatra.sdk.authentication.repository.AuthenticationRepository
import com.norsatra.sdk.authentication.repository.AuthenticationUser
import com.norsatra.sdk.clientaccount.entity.ClientAccount
import com.norsatra.sdk.clientaccount.repository.ClientAccountRepository
import com.norsatra.sdk.user.entity.SubscriptionItems
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.user.entity.UserDetails
import com.norsatra.sdk.user.manager.UserManager
import com.norsatra.sdk.user.repository.UserRepository

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object IVAuthenticator : KoinComponent {

    /**
     * Holds the package name given to initIVAuthenticator; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountType: String
        private set

    lateinit var accountManager: AccountManager
        private set

    const val ACTIVE_STATUS = "ACTIVE"
    const val PAUSED_STATUS = "PAUSED"
    /**
     * The type is Nothing?, so any status that calculateUserStatus does not recognise is stored as
     * null rather than as a string.
     */
    val NO_SUBSCRIPTION_STATUS = null
    const val PAST_DUE_STATUS = "PAST_DUE"
    const val COMPLETED_STATUS = "COMPLETED"
    const val CANCELED_STATUS = "CANCELED"

    private lateinit var authenticationRepository: AuthenticationRepository

    private lateinit var clientAccountRepository: ClientAccountRepository

    private lateinit var userRepository: UserRepository

    private lateinit var userAccountManager: UserAccountManager

    private lateinit var userManager: UserManager


    /**
     * All inject calls resolve through IVSDK.koin, so IVSDK must have its container ready before
     * initIVAuthenticator runs.
     */
    override fun getKoin(): Koin {
        return IVSDK.koin
    }

    /**
     * Dependencies are resolved before accountType is assigned, so a failed resolution leaves
     * accountType unset as well.
     */
    fun initIVAuthenticator(application: Application, packageName: String) {
        Log.d("ReFreshTokenLogs", "initIVAuthenticator packageName=${packageName}")
        injectDependencies()
        accountType = packageName
        Log.d("ReFreshTokenLogs", "initIVAuthenticator accountType=$accountType")
    }

    private fun injectDependencies() {
        Log.d("ReFreshTokenLogs", "initIVAuthenticator injectDependencies")
        // Reading value on each lazy inject delegate resolves it at once, so a missing definition
        // fails here rather than at first use.
        authenticationRepository = inject<AuthenticationRepository>().value
        clientAccountRepository = inject<ClientAccountRepository>().value
        userRepository = inject<UserRepository>().value
        userAccountManager = inject<UserAccountManager>().value
        userManager = inject<UserManager>().value
        accountManager = inject<AccountManager>().value
        Log.d(
            "ReFreshTokenLogs",
            "initIVAuthenticator injectDependencies userAccountManager.accountType=${userAccountManager.accountType}"
        )
        Log.d(
            "ReFreshTokenLogs",
            "initIVAuthenticator injectDependencies userAccountManager.authority=${userAccountManager.authority}"
        )
        Log.d("ReFreshTokenLogs", "initIVAuthenticator injectDependencies userManager=$userManager")
        Log.d(
            "ReFreshTokenLogs",
            "initIVAuthenticator injectDependencies accountManager=$accountManager"
        )
    }

    /**
     * On a successful result with data, the user fetch is launched in GlobalScope with
     * IVSDKErrorHandler, so this call returns before any callback runs. A successful result whose
     * data is null calls no callback at all; only an unsuccessful result calls
     * onInvalidCredentials directly.
     */
    suspend fun authenticateUser(
        user: AuthenticationUser,
        onAuthenticated: () -> Unit,
        onInvalidCredentials: () -> Unit,
        onErrorForCrunch: (Float) -> Unit,
        location: String?
    ) {
        val result = authenticationRepository.authenticate(user)
        if (result.isSuccessful) {
            result.data?.let { authInfo ->
                GlobalScope.launch(IVSDKErrorHandler) {

                    fetchUser(
                        authInfo, onAuthenticated, onInvalidCredentials,
                        onErrorForCrunch, location, user
                    )
                }
            }
        } else onInvalidCredentials()
    }

    /**
     * Recomputes the stored status from the locally stored user; any Throwable is caught and
     * ignored, leaving the previous status in place.
     */
    suspend fun fetchUserStatus() {
        try {
            userRepository.getUser().let { user ->
                calculateUserStatus(user)
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * Loads the user with the fresh access token and then decides whether to accept the login. A
     * null user calls onInvalidCredentials, while a user whose userDetails is null calls no
     * callback.
     */
    suspend fun fetchUser(
        authInfo: AuthenticationInfo,
        onAuthenticated: () -> Unit,
        onInvalidCredentials: () -> Unit,
        onErrorForCrunch: (Float) -> Unit,
        location: String?,
        user: AuthenticationUser
    ) {
        Log.d("ReFreshTokenLogs", "IVAuthenticator fetchUser")
        val fetchedUser = userRepository.getUser(authInfo.accessToken)
        fetchedUser?.userDetails?.let { userDetails ->
            Log.d(
                "ReFreshTokenLogs",
                "IVAuthenticator getUser authInfo.accessToken received"
            )
            Log.d(
                "ReFreshTokenLogs",
                "IVAuthenticator getUser authInfo.refreshToken received"
            )

            // The system account is created before any subscription check, so it already holds the
            // tokens even when checkSubscription later reports an error.
            userAccountManager.createAccount(
                userDetails.generateAccountName(), authInfo.accessToken,
                authInfo.refreshToken, authInfo.createdAt, authInfo.expiresIn
            )

            Log.e("User's Location----", "" + userDetails.pos_location)
            val currentUserLocation = userDetails.pos_location

            //Check if location is empty
            if (location.isNullOrEmpty()) {
                setUserRecords(fetchedUser, authInfo)
                onAuthenticated()
            } else {
                // In these regions, users without stored subscriptions get their subscription checked
                if (currentUserLocation != null) {
                    // Example: pos_location "usa" with no stored subscription items goes to
                    // checkSubscription, while "gb" falls into the else branch and is accepted
                    // directly.
                    when (currentUserLocation) {
                        in listOf("au", "ca", "us", "aus", "can", "usa") -> {

                            if (!fetchedUser.subscriptions?.items.isNullOrEmpty()) {
                                setUserRecords(fetchedUser, authInfo)
                                onAuthenticated()
                            } else {

                                // No stored subscriptions, so check the subscription
                                user.location = currentUserLocation
                                // setUserRecords and onAuthenticated run only if checkSubscription
                                // chooses its success callback; the other outcomes leave the
                                // current user and token unset in the user manager.
                                checkSubscription(
                                    user,
                                    {
                                        setUserRecords(fetchedUser, authInfo)
                                        onAuthenticated()
                                    },
                                    onErrorForCrunch,
                                    onInvalidCredentials,
                                )
                            }
                        }

                        else -> {
                            setUserRecords(fetchedUser, authInfo)
                            onAuthenticated()
                        }
                    }
                } else {
                    setUserRecords(fetchedUser, authInfo)
                    onAuthenticated()
                }
            }
        }
        if (fetchedUser == null)
            onInvalidCredentials()
    }

    /**
     * Status, current user and token are written in that order, so getCurrentUserStatus reflects
     * this user once getCurrentUser does.
     */
    fun setUserRecords(user: User, authInfo: AuthenticationInfo) {
        calculateUserStatus(user)
        userManager.setCurrentUser(user.userDetails)
        userManager.setCurrentUserToken(authInfo.accessToken)
    }

    /**
     * Only the first price of the first returned item decides the outcome. A null response, empty
     * items or empty prices calls onInvalidCredentials. An amount of 0f authenticates, and 199f
     * calls onErrorForCrunch(199f). Any other amount, including null, calls none of the three
     * callbacks.
     */
    private suspend fun checkSubscription(
        user: AuthenticationUser,
        onAuthenticated: () -> Unit,
        onErrorForCrunch: (Float) -> Unit,
        onInvalidCredentials: () -> Unit,
    ) {
        val response = user.let {
            // The account id is turned into text by string concatenation, and "pos" is passed as a
            // fixed argument.
            userRepository.checkSubscriptionForCrunch(
                "" + user.accountId,
                "pos",
                it.email,
                it.secret,
                it.location.toString()
            )
        }

        if (response != null) {
            if (!response.items.isNullOrEmpty()) {
                if (!response.items!![0].prices.isNullOrEmpty()) {
                    if (response.items!![0].prices!![0].recurring_amount == 0f) {
                        onAuthenticated()
                    } else if (response.items!![0].prices!![0].recurring_amount == 199f) {
                        onErrorForCrunch(response.items!![0].prices!![0].recurring_amount!!)
                    } else if (response.items!![0].prices!![0].recurring_amount == 199f) {
                        onErrorForCrunch(response.items!![0].prices!![0].recurring_amount!!)
                    }
                } else {
                    onInvalidCredentials()
                }
            } else {
                onInvalidCredentials()
            }
        } else
            onInvalidCredentials()
    }

    /**
     * Returns true only when a stored user matches a system account that still exists, and sets
     * that user and their subscription items as current. Example: the selected name has no stored
     * user but a system account, so the account is deleted and a random stored user is tried. If
     * that user's account is missing, the user is deleted and the check runs again.
     */
    suspend fun verifyIfUserIsLoggedIn(): Boolean {
        val usersWithoutSubscription = userRepository.getAllUsers()

        // With no stored users there is nothing to restore, and this is also the point where the
        // recursive calls stop.
        if (usersWithoutSubscription.isNullOrEmpty()) {
            return false
        }

        // A null selected account name ends the check with false, even when users are stored.
        val selectedAccountName = userManager.selectedAccountName ?: return false

        var currentUserWithSubscription: UserDetails? = null
        var subscriptionItems: SubscriptionItems? = null
        // Look up the stored user for the selected account name
        if (!TextUtils.isEmpty(selectedAccountName)) {
            val usersWithSubscription =
                userRepository.getUserByAccountName(selectedAccountName)
            currentUserWithSubscription = usersWithSubscription?.userDetails
            subscriptionItems = usersWithSubscription?.subscriptions
        }

        // The selected account has no stored user, so its orphaned system account is removed
        // before falling back to any stored user.
        if (currentUserWithSubscription == null) {
            if (!TextUtils.isEmpty(selectedAccountName)) {
                if (userAccountManager.accountExists(selectedAccountName)) {
                    userAccountManager.deleteAccount(selectedAccountName)
                }
            }
            val user = userRepository.getRandomUser()
            currentUserWithSubscription = user?.userDetails
            subscriptionItems = user?.subscriptions
        }

        if (currentUserWithSubscription != null) {
            // Throws NullPointerException if the stored details have no account name.
            val accountName = currentUserWithSubscription.accountName!!
            val accountModel = userAccountManager.accountExists(accountName)
            if (accountModel) {
                userManager.setCurrentUser(currentUserWithSubscription)
                userManager.setCurrentUserSubscriptionItems(subscriptionItems)
                return true
            }
        }

        // The account no longer exists, so drop the stored user
        try {
            if (currentUserWithSubscription != null)
                // A failed delete is caught and ignored before the recursive call.
                userRepository.deleteUser(currentUserWithSubscription)
        } catch (e: Exception) {

        }

        // Current user and subscription items are cleared first, so a false result leaves no stale
        // session in the user manager.
        userManager.setCurrentUser(null)
        userManager.setCurrentUserSubscriptionItems(null)
        Log.d(
            "ReFreshTokenLogs",
            " //re-validate the loggedin userDetails since the account didnt exist"
        )
        // Each pass deletes the stored user it could not match, so later passes see fewer users
        // and stop once getAllUsers is empty. This call returns the nested result.
        return verifyIfUserIsLoggedIn()
    }

    /**
     * Both client-account lookups hand the email straight to the repository; the LiveData form
     * updates observers, while the suspend form returns a single list.
     */
    fun getAllClientAccountsAsLiveData(email: String): LiveData<List<ClientAccount>> {
        return clientAccountRepository.getAllClientAccountsAsLiveData(email)
    }

    suspend fun getClientAccounts(email: String): List<ClientAccount> {
        return clientAccountRepository.getAllClientAccounts(email)
    }

    /**
     * Any non-null result counts as success, whatever it contains.
     */
    suspend fun forgotPassword(
        user: ForgotPasswordBody, onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val result = authenticationRepository.forgotPassword(user)
        if (result != null) onSuccess()
        else onError()
    }

    /**
     * Exchanges the stored refresh token for new credentials and writes them back to the same
     * account. A successful result with null data changes nothing, and an unsuccessful one calls
     * IVSDK.notifyLogout.
     */
    suspend fun refreshToken(account: Account) {
        Log.d("ReFreshTokenLogs", "IVAuthenticator refreshToken called")
        val refreshToken = userAccountManager.getRefreshToken(account)
        Log.d("ReFreshTokenLogs", "IVAuthenticator existingrRefreshToken loaded")

        val result = authenticationRepository.refreshToken(refreshToken)
        Log.d(
            "ReFreshTokenLogs",
            "IVAuthenticator authenticationRepository.refreshToken(refreshToken) result =$result"
        )
        if (result.isSuccessful) {
            Log.d("ReFreshTokenLogs", "IVAuthenticator refreshToken  result.isSuccessful()== true")
            result.data?.let { authInfo ->
                val newRefreshToken = authInfo.refreshToken
                val accessToken = authInfo.accessToken
                val loginTime = authInfo.createdAt
                val timeExpiration = authInfo.expiresIn
                // Times are in epoch seconds. Example: createdAt 1000 and expiresIn 3600 give an
                // expiry of 4600, which is compared in logs with the current time in seconds.
                val loginTimestamp = loginTime + timeExpiration
                val currentTimestamp = System.currentTimeMillis() / 1000

                // java.time needs API 26, so the readable timestamps are only logged on those
                // versions; the credential update below runs on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val formatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(
                            ZoneId.systemDefault()
                        )
                    val createdAt =
                        Instant.ofEpochSecond(loginTime).atZone(ZoneId.systemDefault())
                            .format(formatter)
                    val endTime =
                        Instant.ofEpochSecond(loginTimestamp).atZone(ZoneId.systemDefault())
                            .format(formatter)
                    val currentTime =
                        Instant.ofEpochSecond(currentTimestamp).atZone(ZoneId.systemDefault())
                            .format(formatter)
                    Log.d("ReFreshTokenLogs", "Token Created At: ${createdAt}")
                    Log.d("ReFreshTokenLogs", "Token Expires At: ${endTime}")
                    Log.d("ReFreshTokenLogs", "Token Current Time At: ${currentTime}")
                }

                userAccountManager.updateAccountCredentials(
                    account.name, accessToken, newRefreshToken, loginTime, timeExpiration
                )
            }
        } else {
            Log.d(
                "ReFreshTokenLogs",
                "result.isSuccessful() == false throw RenewTokenException IVSDK.notifyLogout()"
            )
            IVSDK.notifyLogout()
        }
    }

    /**
     * Expiry is decided by the user account manager from the credentials it stored for this
     * account.
     */
    fun isTokenExpired(account: Account) = userAccountManager.isTokenExpired(account)

    fun getCurrentUserToken(): String? {
        return userManager.getCurrentUserToken()
    }

    fun getCurrentUser(): UserDetails? {
        return userManager.currentUser
    }

    fun getCurrentUserStatus(): String? {
        return userManager.getCurrentUserStatus()
    }

    /**
     * Known status strings map to the matching constant. Any other string, a null user, null
     * details or a null status stores NO_SUBSCRIPTION_STATUS, so an earlier status never survives
     * a recompute.
     */
    private fun calculateUserStatus(user: User?) {
        user?.userDetails?.subscription_status?.let { status ->
            val userStatus = when (status) {
                ACTIVE_STATUS -> ACTIVE_STATUS
                PAUSED_STATUS -> PAUSED_STATUS
                PAST_DUE_STATUS -> PAST_DUE_STATUS
                COMPLETED_STATUS -> COMPLETED_STATUS
                CANCELED_STATUS -> CANCELED_STATUS
                else -> NO_SUBSCRIPTION_STATUS
            }
            userManager.setCurrentUserStatus(userStatus)
        } ?: run {
            userManager.setCurrentUserStatus(NO_SUBSCRIPTION_STATUS)
        }
    }

    /**
     * Clears the system accounts first, then the stored users, then the in-memory state in the
     * user manager.
     */
    suspend fun logoutUser() {
        userAccountManager.deleteAllAccounts()
        for (account in accountManager.accounts) {
            System.out.print(account);
        }

        userRepository.deleteAll()

        userManager.logoutUser()
    }

    /**
     * Passes the slug and product flag straight to the user repository and returns its id, which
     * may be null.
     */
    suspend fun fetchIdAndNavigate(slug: String, isProduct: Boolean): Long? {
        return userRepository.fetchIdAndNavigate(slug, isProduct)

    }

}
