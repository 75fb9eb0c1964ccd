/*
 * Koin definition that returns the ProductDao from the scope's CoreDatabase. The parameters holder
 * is unused, so the result depends only on the scope's definitions.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.product.db.ProductDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideProductDao: (Scope, ParametersHolder) -> ProductDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductDao {
        return scope.get<CoreDatabase>().productDao()
    }
}
