/*
 * OkHttp interceptor that stamps outgoing requests with JSON content headers and a form-factor
 * device header, and attaches a Bearer token taken from the Android AccountManager. Requests whose
 * URL contains "oauth/token" pass through unchanged. Other requests that already carry an
 * Authorization header keep it. Otherwise, when a current user exists, their account is looked up
 * through UserAccountManager. An expired token is invalidated first, so the following getAuthToken
 * asks the authenticator for a new one instead of returning the cached value.
 */
package com.norsatra.sdk.authentication

import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.norsatra.sdk.authentication.manager.UserAccountManager
import com.norsatra.sdk.user.manager.UserManager
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationTokenInterceptor(private val context: Context,
                                     private val userManager: UserManager,
                                     private val userAccountManager: UserAccountManager,
                                     private val accountManager: AccountManager) : Interceptor {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val APPLICATION_JSON = "application/json"
        private const val HEADER_ACCEPT = "Accept"
        /**
         * Carries the string produced by getDeviceType on every request outside the token
         * endpoint.
         */
        private const val HEADER_DEVICE = "X-IV-Device"
        private const val BEARER = "Bearer "
        private val TAG = "AuthenticationTokenInterceptor"
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        val url = chain.request().url.toString()
        val requestBuilder = chain.request().newBuilder()
        val authHeader = chain.request().header(HEADER_AUTHORIZATION)

        // The token endpoint is skipped, so these headers never overwrite what that request set
        // itself.
        if (!url.contains("oauth/token")) {
            requestBuilder.header(HEADER_CONTENT_TYPE, APPLICATION_JSON)
            requestBuilder.header(HEADER_ACCEPT, APPLICATION_JSON)
            requestBuilder.header(HEADER_DEVICE, getDeviceType())
        }

        // An Authorization header the caller already set is kept, and no AccountManager lookup is
        // made for that request.
        if (!url.contains("oauth/token") && TextUtils.isEmpty(authHeader)) {
            try{
                if (userManager.currentUser != null) {
                    val currentUser = userManager.currentUser
                    var account = userAccountManager.getAccountForAccountName(currentUser?.accountName)
                    if (userAccountManager.isTokenExpired(account)) {
                        Log.d("ReFreshTokenLogs","Finally Token expired")
                        // Reading result blocks the calling thread until the account authenticator
                        // answers, so this interceptor has to run off the main thread.
                        val authTokenBundle = accountManager.getAuthToken(account,userAccountManager.accountType,null,false,null,null).result as Bundle
                        // Invalidating removes the cached token, so the getAuthToken call below
                        // has to go back to the authenticator rather than hand out the expired
                        // value.
                        accountManager.invalidateAuthToken(userAccountManager.accountType, authTokenBundle.getString(AccountManager.KEY_AUTHTOKEN))

                    }
                    val authTokenBundle = accountManager.getAuthToken(account,userAccountManager.accountType,null,false,null,null).result as Bundle?
                    if (authTokenBundle!=null)
                        Log.d("ReFreshTokenLogs","intercept authTokenBundle not null")
                    else
                        Log.d("ReFreshTokenLogs","intercept authTokenBundle null= ")
                    val accessToken = authTokenBundle!!.getString(AccountManager.KEY_AUTHTOKEN)

                    Log.d("ReFreshTokenLogs","intercept token received = ${accessToken != null}")

                    // When the bundle holds no token string, the request is sent without an
                    // Authorization header.
                    accessToken?.let {
                        requestBuilder.header(HEADER_AUTHORIZATION, (BEARER + it))
                    }
                }
            }
            catch (e: OperationCanceledException) {
                // Cancellation, authenticator failures and IllegalArgumentException are only
                // logged, and the request is still sent without an Authorization header.
                Log.d("ReFreshTokenLogs","intercept OperationCanceledException = $e")
                e.printStackTrace();
            }
            catch (e: AuthenticatorException) {
                Log.d("ReFreshTokenLogs","intercept AuthenticatorException = $e")
                e.printStackTrace();
            }
            catch (e: IllegalArgumentException) {
                Log.d("ReFreshTokenLogs","intercept IllegalArgumentException = $e")
                e.printStackTrace();
            }
            response = chain.proceed(requestBuilder.build())
        } else {
            response = chain.proceed(requestBuilder.build())
        }

        return response
    }

    /**
     * Method to get the device type, which in turn correlates to the form factor of thedevice.
     *
     * @return The device type, one of:
     * <ul>
     * <li>android:fire_tv</li>
     * <li>android:kindle_fire</li>
     * <li>android:tv</li>
     * <li>android:tablet</li>
     * <li>android:phone</li>
     * </ul>
     */
    private fun getDeviceType(): String {
        // Keeps only the size bits of screenLayout; SCREENLAYOUT_SIZE_LARGE and the larger XLARGE
        // value both satisfy the tablet check below.
        val screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
        // Amazon devices are matched by model prefix first: a model such as "AFT…" yields
        // android:fire_tv and "KF…" yields android:kindle_fire. Amazon models with neither prefix
        // fall through to the generic checks.
        if (Build.MANUFACTURER == "Amazon") {
            val model = Build.MODEL
            if (model.startsWith("AFT") || model.startsWith("KF")) {
                return if (model.startsWith("AFT")) {
                    "android:fire_tv"
                } else if (model.startsWith("KF")) {
                    "android:kindle_fire"
                } else {
                    "android:phone"
                }
            }
        }

        // Television UI mode is checked before screen size, so a large-screen TV reports
        // android:tv rather than android:tablet.
        return if (uiMode == Configuration.UI_MODE_TYPE_TELEVISION) {
            "android:tv"
        } else if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            "android:tablet"
        } else {
            "android:phone"
        }
    }

}
