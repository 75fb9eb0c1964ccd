/*
 * Declares one suspending Retrofit GET that fetches client accounts matching an email query
 * parameter.
 */
package com.norsatra.sdk.clientaccount.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ClientAccountApi {

    @GET("api/apps/v3/accounts")
    suspend fun getClientAccounts(@Query("email") email: String): Response<ClientAccountsResponse>
}
