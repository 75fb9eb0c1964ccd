/*
 * Creates the ratings service proxy from the Retrofit instance that Koin resolves.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.ratings.api.RatingsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val ratingsApiDefinition: Definition<RatingsApi> = {
    get<Retrofit>().create(RatingsApi::class.java)
}
