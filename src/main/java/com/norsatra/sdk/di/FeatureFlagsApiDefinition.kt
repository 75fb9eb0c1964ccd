/*
 * Creates the feature-flags service proxy from the Retrofit instance Koin resolves for it.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.featureflags.api.FeatureFlagsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val featureFlagsApiDefinition: Definition<FeatureFlagsApi> = {
    get<Retrofit>().create(FeatureFlagsApi::class.java)
}
