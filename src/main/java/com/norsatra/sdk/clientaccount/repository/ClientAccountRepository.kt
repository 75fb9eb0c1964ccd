/*
 * Contract for loading client accounts by email, either once through a suspending call or as
 * LiveData.
 */
package com.norsatra.sdk.clientaccount.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.clientaccount.entity.ClientAccount

interface ClientAccountRepository {

    suspend fun getAllClientAccounts(email: String): List<ClientAccount>

    fun getAllClientAccountsAsLiveData(email: String): LiveData<List<ClientAccount>>

}
