package com.norsatra.sdk.search

import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product

/**
 * Dao Interface for Search DB calls
 */
interface SearchDao {

    /**
     * A suspendable function to find media matching a search term
     * @param searchTerm String - term to search for
     * @return [List] of [Media]
     */
    suspend fun findMediaMatchingSearch(searchTerm: String): List<Media>

    /**
     * A suspendable function to find playlists matching a search term
     * @param searchTerm String - term to search for
     * @return [List] of [Playlist]
     */
    suspend fun findPlaylistsMatchingSearch(searchTerm: String): List<Playlist>

    /**
     * A suspendable function to find products matching a search term
     * @param searchTerm String - term to search for
     * @return [List] of [Product]
     */
    suspend fun findProductsMatchingSearch(searchTerm: String): List<Product>

}
