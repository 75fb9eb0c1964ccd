/*
 * Creates the category service proxy from the Retrofit instance that Koin resolves.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.category.api.CategoryApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val categoryApiDefinition: Definition<CategoryApi> = {
    get<Retrofit>().create(CategoryApi::class.java)
}
