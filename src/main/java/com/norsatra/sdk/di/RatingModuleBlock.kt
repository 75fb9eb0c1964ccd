/*
 * Adds a Koin singleton for RatingRepository to the given module, leaving its construction to
 * RatingRepositoryDefinition.
 */
package com.norsatra.sdk.di

import org.koin.core.module.Module

internal object RatingModuleBlock : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
      module.single<com.norsatra.sdk.ratings.repository.RatingRepository>(definition = RatingRepositoryDefinition)
    }
  }
