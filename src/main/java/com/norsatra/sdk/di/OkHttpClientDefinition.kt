/*
 * Builds the HTTP client for SDK calls, with fixed timeouts and a token interceptor that takes the
 * application and three managers from Koin.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.authentication.AuthenticationTokenInterceptor
import com.norsatra.sdk.authentication.manager.UserAccountManager
import com.norsatra.sdk.user.manager.UserManager
import android.accounts.AccountManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Reads may take up to 30 seconds, three times the 10-second connect and write limits. The
 * interceptor is an application interceptor, so it runs once per call rather than once per
 * redirect or retry.
 */
internal val okHttpClientDefinition: Definition<OkHttpClient> = {
    OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(
                AuthenticationTokenInterceptor(
                    androidApplication(),
                    get<UserManager>(),
                    get<UserAccountManager>(),
                    get<AccountManager>(),
                )
            )
            .build()
}
