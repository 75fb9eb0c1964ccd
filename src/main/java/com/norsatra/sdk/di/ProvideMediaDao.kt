/*
 * Koin definition that returns the MediaDao from whichever CoreDatabase the scope provides. The
 * parameters passed at injection are not read.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.media.db.MediaDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideMediaDao: (Scope, ParametersHolder) -> MediaDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MediaDao {
        return scope.get<CoreDatabase>().mediaDao()
    }
}
