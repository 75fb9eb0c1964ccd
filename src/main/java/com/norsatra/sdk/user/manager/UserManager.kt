/*
 * Holds the signed-in user's session in memory: details, auth token, status and subscription
 * items. It also saves the selected user name and account name in shared preferences.
 * setCurrentUser is the main entry point: it records the user, saves their email and account name,
 * and fetches an auth token from the account manager, while passing null clears those three.
 * logoutUser deletes the stored account when it exists and resets every field. The separate
 * setters change a single field without touching preferences.
 */
package com.norsatra.sdk.user.manager

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.util.Log

import com.norsatra.sdk.authentication.manager.UserAccountManager
import com.norsatra.sdk.user.entity.SubscriptionItems
import com.norsatra.sdk.user.entity.UserDetails
import com.norsatra.sdk.utils.SharedPreferencesManager

import java.io.IOException

class UserManager(private val userAccountManager: UserAccountManager, private val sharedPreferencesManager: SharedPreferencesManager) {

    /**
     * These fields live only in this instance and are not written to preferences.
     */
    private var currentUserDetails: UserDetails? = null
    private var currentSubscriptionItems: SubscriptionItems? = null
    private var currentUserToken: String? = null
    private var currentUserStatus: String? = null
    /**
     * Read from preferences on each access, so it reflects what setCurrentUser or logoutUser last
     * saved, not currentUserDetails.
     */
    val selectedAccountName: String?
        get() = sharedPreferencesManager.getSelectedAccountName()

    fun setCurrentUser(userDetails: UserDetails?) {
        Log.d("ReFreshTokenLogs", "UserManager setCurrentUser")
        this.currentUserDetails = userDetails
        if (this.currentUserDetails != null) {
            if (this.currentUserDetails != null) {
                sharedPreferencesManager.setSelectedUserName(this.currentUserDetails!!.email)
                sharedPreferencesManager.setSelectedAccountName(this.currentUserDetails!!.accountName)
                // The token is fetched during this call. If fetching fails, the user stays set but
                // the token becomes null.
                currentUserToken = getAuthTokenForUser(currentUserDetails)
            }
        } else {
            sharedPreferencesManager.setSelectedUserName(null)
            sharedPreferencesManager.setSelectedAccountName(null)
            currentUserToken = null
        }
    }

    val currentUser: UserDetails?
        get() = currentUserDetails

    fun setCurrentUserSubscriptionItems(subscriptionItems: SubscriptionItems?) {
        currentSubscriptionItems = subscriptionItems
    }

    fun setCurrentUserStatus(currentUserStatus: String?) {
        this.currentUserStatus = currentUserStatus
    }

    fun setCurrentUserToken(token: String?) {
        currentUserToken = token
    }

    fun getCurrentUserToken(): String? {
        return currentUserToken
    }

    fun getCurrentUserStatus(): String? {
        return currentUserStatus
    }

    fun getCurrentUserSubscriptionItems(): SubscriptionItems? {
        return currentSubscriptionItems
    }

    /**
     * Looks up the account by the user's account name and asks the account manager for its token.
     * Any exception is logged and turned into null, so a caller gets null both for a null user and
     * for a failed lookup.
     */
    private fun getAuthTokenForUser(userDetails: UserDetails?): String? {
        Log.d("ReFreshTokenLogs", "getAuthTokenForUser")
        if (userDetails != null) {
            try {
                val account = userAccountManager.getAccountForAccountName(userDetails.accountName)
                return userAccountManager.getAuthToken(account)
            } catch (aE: AuthenticatorException) {
                Log.d("ReFreshTokenLogs", "getAuthTokenForUser AuthenticatorException")
                aE.printStackTrace()
            } catch (opE: OperationCanceledException) {
                Log.d("ReFreshTokenLogs", "getAuthTokenForUser OperationCanceledException")
                opE.printStackTrace()
            } catch (IOException: IOException) {
                Log.d("ReFreshTokenLogs", "getAuthTokenForUser IOException")
                IOException.printStackTrace()
            } catch (nullPointerException: NullPointerException) {
                Log.d("ReFreshTokenLogs", "getAuthTokenForUser NullPointerException")
                nullPointerException.printStackTrace()
            } catch (e: Exception) {
                Log.d("ReFreshTokenLogs", "getAuthTokenForUser Exception")
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * accountName is read before currentUserDetails is cleared, and the account is deleted only
     * when one exists under that name.
     */
    fun logoutUser() {
        if (currentUserDetails != null) {
            val accountName = currentUserDetails!!.accountName
            if (accountName != null) {
                if (userAccountManager.accountExists(accountName)) {
                    userAccountManager.deleteAccount(accountName)
                }
            }
        }
        sharedPreferencesManager.setSelectedUserName(null)
        sharedPreferencesManager.setSelectedAccountName(null)
        currentUserDetails = null
        currentUserToken = null
        currentUserStatus = null
        currentSubscriptionItems = null
    }
}
