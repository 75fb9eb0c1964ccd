/*
 * Koin definition that creates a FilterRepositoryImpl, resolving both of its arguments by type
 * from the scope. Whether that instance is shared depends on how the definition is registered.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.filters.repository.FilterRepository
import com.norsatra.sdk.filters.repository.FilterRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideFilterRepository: (Scope, ParametersHolder) -> FilterRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FilterRepository {
        return FilterRepositoryImpl(scope.get(),scope.get())
    }
}
