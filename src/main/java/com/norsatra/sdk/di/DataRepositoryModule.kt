/*
 * Registers the five data repositories as Koin singletons. Each lambda hands its scope (this) and
 * injection parameters (it) to a definition object that builds the instance.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.category.repository.CategoryRepository
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.playlist.repository.PlaylistRepository
import com.norsatra.sdk.product.repository.ProductRepository
import org.koin.dsl.module

internal val dataRepositoryModule = module {
    // single builds the instance on the first request and reuses it afterwards, so parameters
    // passed by a later get never produce a new repository.
    single<MediaRepository> { DataMediaRepositoryDefinition.invoke(this, it) }
    single<ProductRepository> { DataProductRepositoryDefinition.invoke(this, it) }
    single<FavoritesRepository> { DataFavoritesRepositoryDefinition.invoke(this, it) }
    single<CategoryRepository> { CategoryRepositoryDefinition.invoke(this, it) }
    single<PlaylistRepository> { PlaylistRepositoryDefinition.invoke(this, it) }
}
