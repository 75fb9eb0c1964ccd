/*
 * Creates the authentication service proxy from the Retrofit instance Koin resolves for it.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.authentication.api.AuthenticationApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val authenticationApiDefinition: Definition<AuthenticationApi> = {
    get<Retrofit>().create(AuthenticationApi::class.java)
}
