/*
 * Creates the filter service proxy from the Retrofit instance that Koin resolves.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.filters.api.FilterApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val filterApiDefinition: Definition<FilterApi> = {
    get<Retrofit>().create(FilterApi::class.java)
}
