/*
 * Provides the PlaylistRepository by wrapping the PlaylistApi resolved from the Koin scope in
 * PlaylistRepositoryImpl. dataRepositoryModule's PlaylistRepository singleton is built through
 * this definition.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.playlist.api.PlaylistApi
import com.norsatra.sdk.playlist.repository.PlaylistRepository
import com.norsatra.sdk.playlist.repository.PlaylistRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaylistRepositoryDefinition : Function2<Scope, ParametersHolder, PlaylistRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): PlaylistRepository =
        PlaylistRepositoryImpl(
            scope.get<PlaylistApi>(),
        )
}
