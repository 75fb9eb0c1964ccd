/*
 * Models the JSON body of the accounts lookup, mapping its accounts array onto ClientAccount
 * entities.
 */
package com.norsatra.sdk.clientaccount.api

import com.norsatra.sdk.clientaccount.entity.ClientAccount
import com.google.gson.annotations.SerializedName

data class ClientAccountsResponse(
    @SerializedName("accounts")
    val accounts: List<ClientAccount>
)
