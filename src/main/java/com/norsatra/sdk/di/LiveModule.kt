/*
 * Registers the live API and its repository as singletons, so the repository reuses the API
 * instance registered here.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.live.api.LiveApi
import com.norsatra.sdk.live.repository.LiveRepository
import org.koin.dsl.module

val liveModule = module {
    single<LiveApi>(definition = liveApiDefinition)
    single<LiveRepository>(definition = liveRepositoryDefinition)
}
