/*
 * Koin definition that builds a CachedPlaylistRepositoryImpl, filling its three constructor
 * arguments by type from the scope. Every one of those types must be resolvable there, or invoke
 * throws.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.playlist.repository.CachedPlaylistRepositoryImpl
import com.norsatra.sdk.playlist.repository.PlaylistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvidePlaylistRepository: (Scope, ParametersHolder) -> PlaylistRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaylistRepository {
        return CachedPlaylistRepositoryImpl(scope.get(),scope.get(),scope.get())
    }
}
