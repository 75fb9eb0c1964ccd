/*
 * Builds the CategoryRepository for Koin by resolving a CategoryApi and a FilterDao from the
 * calling scope and passing both to CategoryRepositoryImpl.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.category.api.CategoryApi
import com.norsatra.sdk.category.repository.CategoryRepository
import com.norsatra.sdk.category.repository.CategoryRepositoryImpl
import com.norsatra.sdk.filters.db.FilterDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryRepositoryDefinition : Function2<Scope, ParametersHolder, CategoryRepository> {
    /**
     * The parameters holder is ignored, so every call builds from the same two scope dependencies.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): CategoryRepository =
        CategoryRepositoryImpl(
            scope.get<CategoryApi>(),
            scope.get<FilterDao>(),
        )
}
