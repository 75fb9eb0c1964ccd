/*
 * Registers SearchDao and SearchRepository as Koin singletons, each built lazily through its
 * definition object on first request.
 */
package com.norsatra.sdk.di

import org.koin.core.module.Module

internal object SearchModuleBlock : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
      module.single<com.norsatra.sdk.search.SearchDao>(definition = SearchDaoDefinition)
      module.single<com.norsatra.sdk.search.SearchRepository>(definition = SearchRepositoryDefinition)
    }
  }
