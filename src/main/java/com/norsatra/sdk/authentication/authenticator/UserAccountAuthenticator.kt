/*
 * Android account authenticator tied to one account type and one token type (the authority
 * string). Each entry point that validates does so first and turns an AuthenticatorException into
 * the returned error bundle instead of throwing. getAuthToken reads the token cached in
 * AccountManager, starts a refresh through IVAuthenticator when the token is missing or expired,
 * then reads the cache again and returns whatever it finds. addAccount only enforces the
 * single-account resource flag and the type check; it creates no account and returns no intent.
 * The remaining overrides are fixed answers (hasFeatures always true, editProperties and
 * getAuthTokenLabel null).
 */
package com.norsatra.sdk.authentication.authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.R

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class UserAccountAuthenticator(
    private val context: Context,
    private val accountManager: AccountManager,
    private val accountType: String,
    private val authority: String
) : AbstractAccountAuthenticator(context), KoinComponent {

    /**
     * Main-looper handler used only to show toasts, since Toast needs a Looper thread and the
     * caller's thread is not guaranteed to have one.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account,
        options: Bundle?
    ): Bundle? {
        // Only the account type is checked; a matching type yields an empty Bundle with no
        // KEY_BOOLEAN_RESULT set.
        return try {
            validateAccountType(account.type)
            Bundle()
        } catch (e: AuthenticatorException) {
            e.printStackTrace()
            e.failureBundle
        }
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        return Bundle()
    }

    @Throws(NetworkErrorException::class)
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle?
    ): Bundle? {
        Log.d("ReFreshTokenLogs", "UserAccountAuthenticator getAuthToken called")
        Log.d("ReFreshTokenLogs", "UserAccountAuthenticator getAuthToken account=$account")
        Log.d("ReFreshTokenLogs", "UserAccountAuthenticator getAuthToken account.type=${account.type}")
        // A bad account or token type returns the error bundle to the framework rather than
        // throwing.
        try {
            validateAccountType(account.type)
            validateAuthTokenType(authTokenType)
        } catch (e: AuthenticatorException) {
            e.printStackTrace()
            return e.failureBundle
        }

        // Renew the stored token when it is missing or expired.
        var accessToken: String? = accountManager.peekAuthToken(account, authTokenType)
        Log.d("ReFreshTokenLogs", "UserAccountAuthenticator accessToken present=${!TextUtils.isEmpty(accessToken)}")
        // TextUtils.isEmpty treats null and "" alike, so an empty cached token takes the else
        // branch and is renewed.
        if (!TextUtils.isEmpty(accessToken)) {
            if (IVAuthenticator.isTokenExpired(account)) {
                try {
                    renewToken(account)
                    accessToken = accountManager.peekAuthToken(account, authTokenType)
                } catch (e: IOException) {
                    throw NetworkErrorException()
                }
            }
        } else {
            Log.d("ReFreshTokenLogs", "UserAccountAuthenticator need to renew auth token")
            try {
                renewToken(account)
                accessToken = accountManager.peekAuthToken(account, authTokenType)
            } catch (e: IOException) {
                throw NetworkErrorException()
            }
        }
        // KEY_ACCOUNT_TYPE uses the configured accountType, which equals account.type once
        // validation passed; a null token gives an empty Bundle with neither a token nor error
        // keys.
        return if (accessToken != null) {
            Log.d("ReFreshTokenLogs", "UserAccountAuthenticator accessToken NOT null")
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType)
            result.putString(AccountManager.KEY_AUTHTOKEN, accessToken)
            result
        } else {
            Log.d("ReFreshTokenLogs", "UserAccountAuthenticator accessToken null")
            Bundle()
        }
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? {
        return Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true) }
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle? {
        val result = Bundle()
        // Example: with multiaccount_support false and one existing account of this type, the
        // first branch returns error code 6 and no type check runs.
        val accounts = accountManager.getAccountsByType(accountType)
        //Only add one account if we don't support multi accounts
        if (!context.resources.getBoolean(R.bool.multiaccount_support) && accounts.isNotEmpty()) {
            result.putInt(AccountManager.KEY_ERROR_CODE, 6)
            val errorMsg = context.getString(R.string.error_auth_unsupported_multiaccount)
            result.putString(AccountManager.KEY_ERROR_MESSAGE, errorMsg)
            // The toast is posted to the main looper because addAccount runs on the calling
            // thread.
            handler.post {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
            }
        } else {
             try {
                validateAccountType(accountType)
            } catch (e: AuthenticatorException) {
                e.printStackTrace()
                return e.failureBundle
            }
        }
        // On success the bundle is empty, with no account added and no intent to start.
        return result
    }

    @SuppressLint("WrongConstant")
    private fun setIntentFlags(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    @Throws(UnsupportedAccountTypeException::class)
    private fun validateAccountType(type: String?) {
        Log.d("ReFreshTokenLogs", "USERACCOUNTAUTHENTICATOR validateAccountType called type=$type")
        Log.d("ReFreshTokenLogs", "USERACCOUNTAUTHENTICATOR validateAccountType called accountType=$accountType")
        // takeIf yields null on a mismatch, so a null type and a different type both end in the
        // throw; for example "a" against "b" throws.
        type?.takeIf { it == accountType } ?: throw UnsupportedAccountTypeException()
    }

    @Throws(UnsupportedAccountTypeException::class)
    private fun validateAuthTokenType(authTokenType: String?) {
        Log.d("ReFreshTokenLogs", "USERACCOUNTAUTHENTICATOR validateAccountType called authTokenType=$authTokenType")
        Log.d("ReFreshTokenLogs", "USERACCOUNTAUTHENTICATOR validateAccountType called authority=$authority")
        // Token types are compared against authority, not accountType, so a token request passes
        // only when its type equals the authority string.
        authTokenType?.takeIf { it == authority } ?: throw UnsupportedAccountTypeException()
    }

    @Throws(IOException::class)
    private fun renewToken(account: Account): Job {
        // launch returns the Job immediately without joining it, so exceptions from
        // IVAuthenticator.refreshToken run inside the coroutine with IVSDKErrorHandler in its
        // context and are not thrown back through renewToken.
        return GlobalScope.launch(IVSDKErrorHandler) {
            Log.d("ReFreshTokenLogs", "USERACCOUNTAUTHENTICATOR renewToken called")
            IVAuthenticator.refreshToken(account)
        }
    }
}
