/*
 * Builds a MediaRepositoryImpl from the media and favorite APIs and the download and filter DAOs.
 * Unlike CachedMediaRepositoryDefinition, it needs no MediaDao, PlaylistDao or ProductDao bound in
 * the Koin scope.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.media.api.MediaApi
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.media.repository.MediaRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataMediaRepositoryDefinition : (Scope, ParametersHolder) -> MediaRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaRepository {
        return MediaRepositoryImpl(scope.get<MediaApi>(), scope.get<FavoriteApi>(), scope.get<DownloadDao>(), scope.get<FilterDao>())
    }
}
