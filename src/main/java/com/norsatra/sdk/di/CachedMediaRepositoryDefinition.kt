/*
 * Builds a CachedMediaRepositoryImpl from the media and favorite APIs plus the media, download,
 * playlist, product and filter DAOs, each resolved from the Koin scope when the definition runs.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.media.api.MediaApi
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.media.repository.CachedMediaRepositoryImpl
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.playlist.dao.PlaylistDao
import com.norsatra.sdk.product.db.ProductDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachedMediaRepositoryDefinition : (Scope, ParametersHolder) -> MediaRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaRepository {
        // Any type without a binding makes scope.get throw, so nothing is built until all seven
        // resolve; argument order must match the constructor.
        return CachedMediaRepositoryImpl(
            scope.get<MediaApi>(),
            scope.get<MediaDao>(),
            scope.get<FavoriteApi>(),
            scope.get<DownloadDao>(),
            scope.get<PlaylistDao>(),
            scope.get<ProductDao>(),
            scope.get<FilterDao>()
        )
    }
}
