/*
 * Binds six DAO types and six repository interfaces as Koin singletons on the given module, so
 * each is built once on first request and then shared. The DAOs come from the Provide*
 * definitions. The media, product and favorites repositories use CachedMediaRepositoryDefinition,
 * CachedProductRepositoryDefinition and CachedFavoritesRepositoryDefinition, which pull these same
 * DAO singletons out of the Koin scope.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.category.db.CategoryDao
import com.norsatra.sdk.category.repository.CategoryRepository
import com.norsatra.sdk.favorites.db.FavoriteDao
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.filters.repository.FilterRepository
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.playlist.dao.PlaylistDao
import com.norsatra.sdk.playlist.repository.PlaylistRepository
import com.norsatra.sdk.product.db.ProductDao
import com.norsatra.sdk.product.repository.ProductRepository
import org.koin.core.module.Module

/**
 * Registers the DAO and cached repository singletons for data management.
 */
internal object CachedDataRepositoryModuleBlock : (Module) -> Unit {
    /**
     * As a (Module) -> Unit, the object can be passed wherever a module configuration lambda is
     * expected, and it adds these definitions to that module.
     */
    override fun invoke(module: Module) {
        with(module) {
            // dao
            single<MediaDao>(definition = ProvideMediaDao())
            single<ProductDao>(definition = ProvideProductDao())
            single<FavoriteDao>(definition = ProvideFavoriteDao())
            single<CategoryDao>(definition = ProvideCategoryDao())
            single<PlaylistDao>(definition = ProvidePlaylistDao())
            single<FilterDao>(definition = ProvideFilterDao())

            // repositories
            single<MediaRepository>(definition = CachedMediaRepositoryDefinition)
            single<ProductRepository>(definition = CachedProductRepositoryDefinition)
            single<FavoritesRepository>(definition = CachedFavoritesRepositoryDefinition)
            single<CategoryRepository>(definition = CategoryRepositoryDefinition)
            single<PlaylistRepository>(definition = ProvidePlaylistRepository())
            single<FilterRepository>(definition = ProvideFilterRepository())
        }
    }
}
