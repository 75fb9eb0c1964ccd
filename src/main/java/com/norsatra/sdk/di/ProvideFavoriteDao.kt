/*
 * Koin definition that returns the FavoriteDao from the scope's CoreDatabase. It ignores the
 * parameters holder, so callers cannot pass a different database through it.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.favorites.db.FavoriteDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideFavoriteDao: (Scope, ParametersHolder) -> FavoriteDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FavoriteDao {
        return scope.get<CoreDatabase>().favoriteDao()
    }
}
