/*
 * Builds the SDK's Koin modules. The authentication module registers database DAOs, repositories,
 * the Android AccountManager and a preferences wrapper as singletons. The other modules take their
 * bodies from separate declaration blocks. Each get() resolves a constructor argument by its type
 * when that singleton is first built, so the order of declarations inside a module does not
 * matter.
 */
package com.norsatra.sdk.di

import android.accounts.AccountManager
import androidx.preference.PreferenceManager
import com.norsatra.sdk.R
import com.norsatra.sdk.authentication.manager.UserAccountManager
import com.norsatra.sdk.authentication.repository.AuthenticationRepository
import com.norsatra.sdk.authentication.repository.AuthenticationRepositoryImpl
import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.clientaccount.db.ClientAccountDao
import com.norsatra.sdk.clientaccount.repository.CachedClientAccountRepositoryImpl
import com.norsatra.sdk.clientaccount.repository.ClientAccountRepository
import com.norsatra.sdk.user.db.UserDao
import com.norsatra.sdk.user.manager.UserManager
import com.norsatra.sdk.user.repository.UserRepository
import com.norsatra.sdk.user.repository.UserRepositoryImpl
import com.norsatra.sdk.utils.SharedPreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val authenticationModule = module {
    // Both DAOs come from the same CoreDatabase instance. A CoreDatabase definition must therefore
    // be loaded in the same Koin application, or resolution fails on first use.
    single<UserDao> { get<CoreDatabase>().userDao() }
    single<ClientAccountDao> { get<CoreDatabase>().clientAccountDao() }
    single<AuthenticationRepository> { AuthenticationRepositoryImpl(get()) }
    single<ClientAccountRepository> { CachedClientAccountRepositoryImpl(get(), get()) }
    single<UserRepository> { UserRepositoryImpl(get(), get()) }
    single<AccountManager> { AccountManager.get(androidContext()) }
    // The account type and authority are read from string resources once, when this singleton is
    // created, so they cannot change while the app is running.
    single<UserAccountManager> { UserAccountManager(get(), androidContext().getString(R.string.account_type), androidContext().getString(R.string.authority)) }
    single<SharedPreferencesManager> { SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    single<UserManager> { UserManager(get(), get()) }
}

/**
 * Koin's module() runs the given declaration block right away on a new Module. Each of these
 * top-level values is therefore filled once, when it is first initialised.
 */
internal val downloadModule = module(moduleDeclaration = DownloadModuleDefinitions)

internal val cachedDataRepositoryModule = module(moduleDeclaration = CachedDataRepositoryModuleBlock)

internal val searchModule = module(moduleDeclaration = SearchModuleBlock)

internal val ratingModule = module(moduleDeclaration = RatingModuleBlock)

internal val eventModule = module(moduleDeclaration = EventModuleDefinitions)
