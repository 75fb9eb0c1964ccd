/*
 * Koin definition that returns the FilterDao by looking up CoreDatabase in the given scope. Any
 * parameters passed at injection are ignored.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.filters.db.FilterDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideFilterDao: (Scope, ParametersHolder) -> FilterDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FilterDao {
        return scope.get<CoreDatabase>().filterDao()
    }
}
