/*
 * Loads favorites from three repositories and publishes them as one list section. Inside a
 * liveData coroutine it fetches favorites, then favorite media, then favorite products, one after
 * another. It wraps them in a ListRowSectionFavorite tagged FAVORITES. Null media or product data
 * becomes an empty list. Any exception replaces the whole result with an empty section, so an
 * observer gets a section either way.
 */
package com.norsatra.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.base.BaseViewModel
import com.norsatra.home.view.adapter.ListRowSectionFavorite
import com.norsatra.home.view.adapter.ViewHolderViewType
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.product.repository.ProductRepository

class FavoriteViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val mediaRepository: MediaRepository,
    private val productRepository: ProductRepository
) : BaseViewModel() {

    val favorites: LiveData<ListRowSectionFavorite>
        get() = liveData {
        try {
            val favorites = favoritesRepository.getFavorites()
            val media = mediaRepository.getFavoriteMedia().data ?: listOf()
            val products = productRepository.getFavoriteProducts().data ?: listOf()

            val section = ListRowSectionFavorite(
                favorites,
                media,
                products,
                ViewHolderViewType.FAVORITES
            )

            emit(section)
        } catch (error:Exception) {
            // Any failed request falls back to an empty section
            val emptySection = ListRowSectionFavorite(
                emptyList(),
                emptyList(),
                emptyList(),
                ViewHolderViewType.FAVORITES
            )
            emit(emptySection)
        }
    }

}
