package com.norsatra.testing

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import com.norsatra.sdk.authentication.authenticator.UserAccountAuthenticatorService
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccountManager

/**
 * Robolectric's account manager answers getAuthToken from its token cache alone. Like the
 * platform's account service, this one asks the app's authenticator (the manifest's
 * UserAccountAuthenticatorService) when no token is cached, and caches what it answers. The service
 * is bound on the main thread by bindAuthenticator(), as the system binds it ahead of its callers.
 */
@Implements(AccountManager::class)
class AuthenticatorAccountManager : ShadowAccountManager() {
    @Implementation
    override fun getAuthToken(
        account: Account?, authTokenType: String, options: Bundle?, notifyAuthFailure: Boolean,
        callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> {
        // as the platform's AccountManager answers a call for no account (e.g. one removed at log out)
        requireNotNull(account) { "account is null" }
        if (peekAuthToken(account, authTokenType) == null) {
            var answer: Bundle? = null
            IAccountAuthenticator.Stub.asInterface(authenticator).getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
                override fun onResult(value: Bundle?) { answer = value }
                override fun onRequestContinued() {}
                override fun onError(errorCode: Int, errorMessage: String?) {}
            }, account, authTokenType, options ?: Bundle())
            answer?.getString(AccountManager.KEY_AUTHTOKEN)?.let { setAuthToken(account, authTokenType, it) }
        }
        return super.getAuthToken(account, authTokenType, options, notifyAuthFailure, callback, handler)
    }

    companion object {
        private var authenticator: IBinder? = null

        /** Registers the manifest's authenticator for its account type, as the system does. */
        fun bindAuthenticator(manager: AccountManager, accountType: String) {
            Shadow.extract<ShadowAccountManager>(manager).addAuthenticator(accountType)
            authenticator = Robolectric.setupService(UserAccountAuthenticatorService::class.java)
                .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        }
    }
}
