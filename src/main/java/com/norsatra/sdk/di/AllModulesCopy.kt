/*
 * Declares Koin modules that together build the SDK's dependency graph. Each DAO is read from a
 * CoreDatabase resolved from the same graph. Each API comes from createApi, and each repository is
 * bound under its interface. Every get() is resolved by type, so all modules these definitions
 * depend on must be loaded together.
 */
package com.norsatra.sdk.di

import android.accounts.AccountManager
import android.preference.PreferenceManager
import com.norsatra.sdk.R
import com.norsatra.sdk.authentication.manager.UserAccountManager
import com.norsatra.sdk.authentication.repository.AuthenticationRepository
import com.norsatra.sdk.authentication.repository.AuthenticationRepositoryImpl
import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.clientaccount.repository.CachedClientAccountRepositoryImpl
import com.norsatra.sdk.clientaccount.repository.ClientAccountRepository
import com.norsatra.sdk.user.manager.UserManager
import com.norsatra.sdk.user.repository.UserRepository
import com.norsatra.sdk.user.repository.UserRepositoryImpl
import com.norsatra.sdk.utils.SharedPreferencesManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

val networkModule = module {
    // One client is shared by every createApi call that resolves it. NetworkManager, as a factory,
    // is rebuilt on every injection.
    single { createHttpClient() }
    factory { NetworkManager(get(), get()) }
}

val authenticationModule = module {
    // The cast supplies the type Koin resolves, here CoreDatabase.
    single { (get() as CoreDatabase).userDao() }
    single { (get() as CoreDatabase).clientAccountDao() }

    // The cast registers this under AuthenticationRepository, so callers must request the
    // interface, not the Impl class.
    single { AuthenticationRepositoryImpl(get()) as AuthenticationRepository }
    single { CachedClientAccountRepositoryImpl(get(), get()) as ClientAccountRepository }
    single { UserRepositoryImpl(get(), get()) as UserRepository }

    single { AccountManager.get(androidApplication()) }
    // Account type and authority are read from string resources once, when this single is first
    // created.
    single { UserAccountManager(get(), androidApplication().getString(R.string.account_type), androidApplication().getString(R.string.authority)) }
    single { SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(androidApplication())) }
    single { UserManager(get(), get()) }
}

val playerModule = module {
    // Callers must pass both flags through parametersOf in this order, and each request builds a
    // new PlayerHelper.
    factory { (healthReportToLogged: Boolean, logTimeTrackingEvents: Boolean) ->
        PlayerHelper(
            get(),
            get(),
            healthReportToLogged,
            logTimeTrackingEvents
        )
    }
}

val downloadModule = module {
    single { (get() as CoreDatabase).downloadDao() }
    single { DownloadHelper(get()) }
}

val cachedDataRepositoryModule = module {
    // The second dependency is looked up by the name of ApiQualifier.STORE, unlike the unqualified
    // createApi calls below.
    single { createApi<CachedDataDownloadApi>(get(), get(StringQualifier(ApiQualifier.STORE.name))) }
    single { CachedDataRepositoryImpl(get()) as CachedDataRepository }
}

val dataRepositoryModule = module {
    single { createApi<DataApi>(get()) }
    single { DataRepositoryImpl(get()) as DataRepository }
}

val featureFlagModule = module {
    single { (get() as CoreDatabase).cachedFeatureFlagDao() }
    single { FeatureFlagRepositoryImpl(get(), get(), get()) as FeatureFlagRepository }
}

val ratingModule = module {
    single { createApi<RatingApi>(get()) }
    // All four constructor arguments are resolved by type, and one factory instance is shared.
    single { RatingViewModelFactory(get(), get(), get(), get()) }
}

val searchModule = module {
    single { createApi<SearchApi>(get()) }
    single { SearchRepositoryImpl(get()) as SearchRepository }
}

val eventModule = module {
    single { createApi<EventApi>(get()) }
    single { EventRepositoryImpl(get()) as EventRepository }
}

val liveModule = module {
    single { createApi<LiveApi>(get()) }
    single { LiveRepositoryImpl(get()) as LiveRepository }
}
