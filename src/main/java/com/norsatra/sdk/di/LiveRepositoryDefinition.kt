/*
 * Wraps the live API that Koin resolves in the repository implementation, so liveModule must also
 * register LiveApi.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.live.api.LiveApi
import com.norsatra.sdk.live.repository.LiveRepository
import com.norsatra.sdk.live.repository.LiveRepositoryImpl
import org.koin.core.definition.Definition

internal val liveRepositoryDefinition: Definition<LiveRepository> = {
    LiveRepositoryImpl(get<LiveApi>())
}
