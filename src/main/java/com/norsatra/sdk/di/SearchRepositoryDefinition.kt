/*
 * Builds SearchRepositoryImpl by resolving each of its four constructor arguments from the Koin
 * scope, with every type inferred from the matching parameter.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.search.SearchRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchRepositoryDefinition : Function2<Scope, ParametersHolder,
    com.norsatra.sdk.search.SearchRepository> {
    override operator fun invoke(
      single: Scope,
      parameterSet: ParametersHolder
    ): com.norsatra.sdk.search.SearchRepository = SearchRepositoryImpl(single.get(), single.get(),
        single.get(), single.get())
  }
