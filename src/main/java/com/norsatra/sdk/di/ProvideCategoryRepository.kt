/*
 * Koin definition that builds a new CategoryRepositoryImpl on each invoke, resolving both
 * constructor arguments by type from the given scope. Injection parameters are not used.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.category.repository.CategoryRepository
import com.norsatra.sdk.category.repository.CategoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideCategoryRepository: (Scope, ParametersHolder) -> CategoryRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CategoryRepository {
        return CategoryRepositoryImpl(scope.get(), scope.get())
    }
}
