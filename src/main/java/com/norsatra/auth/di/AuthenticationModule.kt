/*
 * Registers authentication dependencies with Koin: one shared UserAccountAuthenticator built from
 * the application, IVAuthenticator's account manager and two string resources, and a
 * LoginViewModel whose settings come from app resources.
 */
package com.norsatra.auth.di

import android.util.Log
import com.norsatra.R
import com.norsatra.auth.viewmodel.LoginViewModel
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.authentication.AuthenticationType
import com.norsatra.sdk.authentication.authenticator.UserAccountAuthenticator
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val authenticationModule = module {
    // A single definition is created lazily on first injection, so this log line runs once per
    // Koin container.
    single {
        Log.d(
            "ReFreshTokenLogs",
            "authenticationModule IVAuthenticator.getAccountType() =" + IVAuthenticator.accountType
        )
        UserAccountAuthenticator(
            androidApplication(),
            IVAuthenticator.accountManager,
            androidApplication().getString(R.string.account_type),
            androidApplication().getString(R.string.authority)
        )
    }

    // A factory definition builds a new LoginViewModel on every injection; uses_pin_only true
    // selects PIN, otherwise PASSWORD.
    factory {
        LoginViewModel(
            if (androidApplication().resources.getBoolean(R.bool.uses_pin_only)) AuthenticationType.PIN else AuthenticationType.PASSWORD,
            androidApplication().resources.getInteger(R.integer.merchant_id)
        )
    }
}
