/*
 * Koin definition that returns the PlaylistDao by resolving CoreDatabase from the scope and
 * calling its accessor. Injection parameters are ignored.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.playlist.dao.PlaylistDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvidePlaylistDao: (Scope, ParametersHolder) -> PlaylistDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaylistDao {
        return scope.get<CoreDatabase>().playlistDao()
    }
}
