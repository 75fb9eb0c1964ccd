/*
 * Registers the feature-flag DAO and repository as Koin singletons, each built by its factory on
 * first lookup.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.featureflags.db.FeatureFlagsDao
import com.norsatra.sdk.featureflags.repository.FeatureFlagRepository
import org.koin.dsl.module

val featureFlagModule = module {
    single<FeatureFlagsDao>(definition = FeatureFlagsDaoFactory)
    single<FeatureFlagRepository>(definition = FeatureFlagRepositoryFactory)
}
