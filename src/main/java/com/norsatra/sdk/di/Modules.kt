package com.norsatra.sdk.di

import android.accounts.AccountManager
import com.norsatra.sdk.authentication.manager.UserAccountManager
import com.norsatra.sdk.authentication.repository.AuthenticationRepository
import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.clientaccount.db.ClientAccountDao
import com.norsatra.sdk.clientaccount.repository.ClientAccountRepository
import com.norsatra.sdk.user.db.UserDao
import com.norsatra.sdk.user.manager.UserManager
import com.norsatra.sdk.user.repository.UserRepository
import com.norsatra.sdk.utils.SharedPreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Singles are built lazily on first lookup and matched by type, so declaration order here is
 * irrelevant.
 */
internal val authenticationModule = module {
    // CoreDatabase must be registered by another loaded module, or this lookup throws.
    single<UserDao> { get<CoreDatabase>().userDao() }
    single<ClientAccountDao> { get<CoreDatabase>().clientAccountDao() }
    single<AuthenticationRepository> { AuthenticationRepository(get()) }
    single<ClientAccountRepository> { ClientAccountRepository(get()) }
    single<UserRepository> { UserRepository(get()) }
    // Needs androidContext() set at Koin startup; otherwise this throws.
    single<AccountManager> { AccountManager.get(androidContext()) }
    single<UserAccountManager> { UserAccountManager(get(), get()) }
    single<SharedPreferencesManager> { SharedPreferencesManager(androidContext()) }
    single<UserManager> { UserManager(get(), get()) }
}
