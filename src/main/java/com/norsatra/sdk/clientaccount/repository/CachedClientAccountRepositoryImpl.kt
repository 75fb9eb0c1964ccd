package com.norsatra.sdk.clientaccount.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.clientaccount.api.ClientAccountApi
import com.norsatra.sdk.clientaccount.db.ClientAccountDao
import com.norsatra.sdk.clientaccount.entity.ClientAccount

class CachedClientAccountRepositoryImpl(
        api: ClientAccountApi,
        private val dao: ClientAccountDao
) : ClientAccountRepositoryImpl(api) {

    /**
     * Fetches and caches before attaching the DAO source, so the first emission already holds the
     * fetched rows. The table keeps every email's accounts, so only the rows fetched for this
     * email are emitted.
     */
    override fun getAllClientAccountsAsLiveData(email: String): LiveData<List<ClientAccount>> = liveData(IVSDKErrorHandler) {
        val ids = cacheClientAccountsFromApi(email).map { it.id }
        emitSource(Transformations.map(dao.all()) { accounts -> accounts.filter { it.id in ids } })
    }

    private suspend fun cacheClientAccountsFromApi(email: String): List<ClientAccount> {
        val apiClientAccounts = super.getAllClientAccounts(email)
        // An empty or failed fetch leaves the existing cache untouched.
        if (apiClientAccounts.isEmpty()) return apiClientAccounts
        dao.insert(apiClientAccounts)
        return apiClientAccounts
    }
}
