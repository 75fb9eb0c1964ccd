/*
 * Creates the live service proxy from the Retrofit instance Koin resolves.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.live.api.LiveApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val liveApiDefinition: Definition<LiveApi> = {
    get<Retrofit>().create(LiveApi::class.java)
}
