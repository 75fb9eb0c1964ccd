/*
 * Network-only repository that returns API results directly without caching; the class is open for
 * subclassing.
 */
package com.norsatra.sdk.clientaccount.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.clientaccount.api.ClientAccountApi
import com.norsatra.sdk.clientaccount.entity.ClientAccount

open class ClientAccountRepositoryImpl(val api: ClientAccountApi) : ClientAccountRepository {


    override suspend fun getAllClientAccounts(email: String): List<ClientAccount> {
        val response = api.getClientAccounts(email)

        // A non-success status or a missing body yields an empty list, not an error.
        return if (response.isSuccessful) response.body()?.accounts.orEmpty() else emptyList()
    }

    /**
     * Emits a single value after the request completes.
     */
    override fun getAllClientAccountsAsLiveData(email: String): LiveData<List<ClientAccount>> = liveData(IVSDKErrorHandler) {
        val accounts = getAllClientAccounts(email)
        emit(accounts)
    }

}
