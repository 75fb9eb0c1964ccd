/*
 * Creates the search service proxy from the Retrofit instance Koin resolves.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.search.SearchApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val searchApiDefinition: Definition<SearchApi> = {
    get<Retrofit>().create(SearchApi::class.java)
}
