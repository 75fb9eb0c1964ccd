/*
 * Koin definition function that returns the CategoryDao by taking the scope's CoreDatabase and
 * calling its accessor. Any injection parameters passed in are ignored.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.category.db.CategoryDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideCategoryDao: (Scope, ParametersHolder) -> CategoryDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CategoryDao {
        return scope.get<CoreDatabase>().categoryDao()
    }
}
