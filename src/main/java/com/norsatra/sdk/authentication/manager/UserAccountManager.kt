/*
 * Stores and reads login credentials for one account type in the Android account system. The
 * refresh token is saved as the account password, the access token as the auth token for that
 * type, and the creation and expiry numbers as user data under the companion keys. createAccount
 * is the single entry point for saving: it adds a new account, or hands off to
 * updateAccountCredentials when a case-insensitive name match already exists. isTokenExpired reads
 * the two stored numbers back to decide whether a refresh is due. RetrieveAuthTokenTask resolves a
 * pending token request off the main thread and reports the outcome to an AuthCallback.
 */
package com.norsatra.sdk.authentication.manager

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Every lookup filters by accountType, so accounts of other types in the same AccountManager are
 * never seen or changed here. authority is held for callers and is not read inside this class.
 */
class UserAccountManager(
    private var manager: AccountManager,
    val accountType: String,
    val authority: String
) {

    fun getAccounts(): Array<Account> = manager.getAccountsByType(accountType)

    fun createAccount(
        accountName: String,
        token: String,
        refreshToken: String,
        createdAt: Long,
        expiresAt: Long
    ): Account? {

        Log.d("ReFreshTokenLogs", "createAccount Called")
        Log.d("ReFreshTokenLogs", "expiresAt =$expiresAt")
        Log.d("ReFreshTokenLogs", "createdAt =$createdAt")
        // Both branches set all four values. Because the name match is case-insensitive, a name
        // that differs only in case updates the existing account instead of adding a second one.
        return if (accountExists(accountName)) {
            Log.d("ReFreshTokenLogs", "accountExists ")
            updateAccountCredentials(
                accountName,
                token,
                refreshToken,
                createdAt,
                expiresAt
            )
        } else {
            Log.d("ReFreshTokenLogs", "account does not Exists")
            val account = Account(accountName, accountType)
            // The refresh token goes in as the password, which is what getRefreshToken later reads
            // back. The null extras mean no user data is attached until the setUserData calls
            // below.
            manager.addAccountExplicitly(account, refreshToken, null)
            manager.setAuthToken(account, accountType, token)
            // Account user data holds only strings, so both numbers are stored as decimal text and
            // parsed back by getTokenExpiresAt and getTokenCreatedAt.
            manager.setUserData(
                account,
                USER_DATA_EXPIRES_AT,
                expiresAt.toString()
            )
            manager.setUserData(
                account,
                USER_DATA_CREATED_AT,
                createdAt.toString()
            )
            account
        }
    }

    fun updateAccountCredentials(
        accountName: String,
        token: String,
        refreshToken: String,
        createdAt: Long,
        expiresAt: Long
    ): Account? {
        Log.d("ReFreshTokenLogs", "updateAccountCredentials called")
        // This uses the same case-insensitive match as accountExists, so a call coming from
        // createAccount always finds the account. A direct call with an unknown name leaves
        // account null.
        val account = getAccountForAccountName(accountName)
        Log.d("ReFreshTokenLogs", "updateAccountCredentials accountName=$accountName")
        Log.d("ReFreshTokenLogs", "updateAccountCredentials account?.type=${account?.type}")
        Log.d("ReFreshTokenLogs", "updateAccountCredentials refreshToken updated")
        manager.setPassword(account, refreshToken)
        manager.setAuthToken(account, accountType, token)

        manager.setUserData(
            account,
            USER_DATA_EXPIRES_AT,
            expiresAt.toString()
        )
        manager.setUserData(
            account,
            USER_DATA_CREATED_AT,
            createdAt.toString()
        )
        return account
    }

    fun accountExists(accountName: String): Boolean {
        // An empty name returns false without querying AccountManager.
        if (TextUtils.isEmpty(accountName))
            return false

        val accounts = getAccounts()
        for (account in accounts) {
            if (account.name.equals(accountName, true)) return true
        }
        return false
    }

    fun getAccountForAccountName(accountName: String?): Account? {
        for (account in getAccounts()) {
            // Returns the first match in the order getAccounts supplies it; a null accountName
            // never matches.
            if (account.name != null && account.name.equals(accountName, true)) {
                return account
            }
        }
        return null
    }

    fun asBundle(
        accountName: String,
        token: String,
        refreshToken: String
    ): Bundle {
        val result = Bundle()
        result.putString(AccountManager.KEY_ACCOUNT_NAME, accountName)
        // The keys follow the same split as createAccount: the refresh token under the password
        // key and the access token under the auth-token key.
        result.putString(AccountManager.KEY_PASSWORD, refreshToken)
        result.putString(AccountManager.KEY_AUTHTOKEN, token)
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType)

        return result
    }

    /**
     * peekAuthToken returns only the cached token and never asks the authenticator for a new one.
     */
    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun getAuthToken(account: Account?): String =
        manager.peekAuthToken(account, accountType)

    /**
     * blockingGetAuthToken waits for the authenticator, so this must run off the main thread.
     * Passing true asks the system to notify the user if authentication fails.
     */
    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun getBlockingAuthToken(account: Account): String =
        manager.blockingGetAuthToken(account, accountType, true)

    fun getRefreshToken(account: Account): String =
        manager.getPassword(account)

    /**
     * Long.valueOf throws NumberFormatException when the key was never set, so this getter, like
     * getTokenCreatedAt, works only on accounts written by createAccount or
     * updateAccountCredentials.
     */
    fun getTokenExpiresAt(account: Account): Long =
        java.lang.Long.valueOf(manager.getUserData(account, USER_DATA_EXPIRES_AT))


    fun getTokenCreatedAt(account: Account): Long =
        java.lang.Long.valueOf(manager.getUserData(account, USER_DATA_CREATED_AT))

    fun isTokenExpired(account: Account?): Boolean {
        Log.d("ReFreshTokenLogs", "isTokenExpired called")

        // A missing account counts as expired, which sends callers down the re-authentication
        // path.
        if (account == null) {
            return true
        }
        // the stored expiry is a lifetime in seconds, counted from the creation time
        val expiresIn = getTokenExpiresAt(account)
        val createdAt = getTokenCreatedAt(account)
        // Example: a createdAt of 1000 and a stored 3600 give an expiresAt of 4600. Because the
        // final check uses >=, the token is reported expired from second 4600 onward.
        val expiresAt = createdAt + expiresIn
        val currentTimeUnix = System.currentTimeMillis() / 1000

        Log.d("ReFreshTokenLogs", "expiresIn $expiresIn")
        Log.d("ReFreshTokenLogs", "createdAt $createdAt")
        Log.d("ReFreshTokenLogs", "createdAt + expiresIn = expiresAt $expiresAt")
        Log.d("ReFreshTokenLogs", "currenttime $currentTimeUnix")

        // java.time is available only from API 26, so the readable timestamps are built and logged
        // only there; they do not affect the result.
        if (Build.VERSION.SDK_INT >= 26) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .withZone(ZoneId.systemDefault())

            val createdAtDateTime = Instant.ofEpochSecond(createdAt)
                .atZone(ZoneId.systemDefault())
                .format(formatter)

            val expiresAtDateTime = Instant.ofEpochSecond(expiresAt)
                .atZone(ZoneId.systemDefault())
                .format(formatter)

            val currentTimeDateTime = Instant.ofEpochSecond(currentTimeUnix)
                .atZone(ZoneId.systemDefault())
                .format(formatter)

            Log.d("ReFreshTokenLogs", "Token Created At: $createdAtDateTime")
            Log.d("ReFreshTokenLogs", "Token Expires At: $expiresAtDateTime")
            Log.d("ReFreshTokenLogs", "Token Current Time At $currentTimeDateTime")
        }

        return currentTimeUnix >= expiresAt
    }

    fun invalidateToken(token: String) {
        manager.invalidateAuthToken(accountType, token)
    }

    fun deleteAccount(accountName: String) {
        val account = getAccountForAccountName(accountName)
        account?.let {
            // removeAccountExplicitly exists only from API 22. Older releases fall back to
            // removeAccount with no callback, so the method returns without waiting for removal to
            // finish.
            if (Build.VERSION.SDK_INT > 21)
                manager.removeAccountExplicitly(it)
            else
                manager.removeAccount(it, null, null)
        }
    }

    fun deleteAllAccounts() {
        val accounts = getAccounts()
        accounts.forEach { it ->
            if (Build.VERSION.SDK_INT > 21)
                manager.removeAccountExplicitly(it)
            else
                manager.removeAccount(it, null, null)
        }
    }

    companion object {
        /**
         * These keys tie the setUserData writes to the getUserData reads; changing either value
         * leaves previously stored accounts unreadable by the getters.
         */
        private const val USER_DATA_CREATED_AT = "created_at"
        private const val USER_DATA_EXPIRES_AT = "expires_at"
    }

    interface AuthCallback {
        fun validTokenFound()
        fun noValidTokenFound()
    }

    /**
     * Reading result.result blocks until the account request finishes, which is why the read
     * happens in doInBackground.
     */
    inner class RetrieveAuthTokenTask(
        private val result: AccountManagerFuture<Bundle>,
        private val callback: AuthCallback
    ) : AsyncTask<Void?, Void?, String?>() {

        override fun doInBackground(vararg voids: Void?): String? {
            try {
                return result.result.getString(AccountManager.KEY_AUTHTOKEN)
            } catch (ex: OperationCanceledException) {
                ex.printStackTrace()
            } catch (ex: IOException) {
                ex.printStackTrace()
            } catch (ex: AuthenticatorException) {
                ex.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(token: String?) {
            super.onPostExecute(token)
            // Null and empty tokens are handled alike, and the token itself is never passed to the
            // callback.
            if (TextUtils.isEmpty(token)) {
                callback.noValidTokenFound()
            } else {
                callback.validTokenFound()
            }
        }
    }

}
