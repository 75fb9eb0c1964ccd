/*
 * Builds a FavoritesRepositoryImpl with the same four dependencies as
 * CachedFavoritesRepositoryDefinition: the favorites API, the bound media and product
 * repositories, and the favorites DAO. The media and product implementations it receives depend on
 * what the Koin scope binds for those interfaces.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.favorites.db.FavoriteDao
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.favorites.repository.FavoritesRepositoryImpl
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.product.repository.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataFavoritesRepositoryDefinition :
    (Scope, ParametersHolder) -> FavoritesRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): FavoritesRepository {
        return FavoritesRepositoryImpl(
            scope.get<FavoriteApi>(),
            scope.get<MediaRepository>(),
            scope.get<ProductRepository>(),
            scope.get<FavoriteDao>()
        )
    }
}
