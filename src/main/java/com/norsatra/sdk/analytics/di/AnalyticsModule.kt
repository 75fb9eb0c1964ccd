/*
 * Koin module that registers a singleton FirebaseAnalytics built from the application context, and
 * a singleton AnalyticsLogger whose two constructor arguments Koin resolves by type.
 */
package com.norsatra.sdk.analytics.di

import com.norsatra.sdk.analytics.AnalyticsLogger
import com.norsatra.sdk.analytics.AnalyticsLoggerImpl
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val analyticsModule = module {
    single { FirebaseAnalytics.getInstance(androidApplication()) }
    single<AnalyticsLogger> { AnalyticsLoggerImpl(get(), get()) }
}
