/*
 * Bound service that gives the Android account framework the binder of a Koin-injected
 * authenticator, which inject creates lazily on first bind.
 */
package com.norsatra.sdk.authentication.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

import org.koin.android.ext.android.inject

class UserAccountAuthenticatorService: Service() {

    private val userAccountAuthenticator by inject<UserAccountAuthenticator>()

    override fun onBind(intent: Intent): IBinder = userAccountAuthenticator.iBinder
}
