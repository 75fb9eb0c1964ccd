package com.norsatra.sdk.clientaccount.repository

import androidx.lifecycle.LiveData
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
     * fetched rows.
     */
    override fun getAllClientAccountsAsLiveData(email: String): LiveData<List<ClientAccount>> = liveData(IVSDKErrorHandler) {
        cacheClientAccountsFromApi(email)
        emitSource(dao.all())
    }

    private suspend fun cacheClientAccountsFromApi(email: String){
        val apiClientAccounts = super.getAllClientAccounts(email)
        // An empty or failed fetch leaves the existing cache untouched.
        if (apiClientAccounts.isEmpty()) return
        dao.insert(apiClientAccounts)
    }
}
