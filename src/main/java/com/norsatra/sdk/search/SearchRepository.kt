package com.norsatra.sdk.search

import com.norsatra.sdk.IVResult
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product

/**
 * Interface representing the various search operations
 */
interface SearchRepository {

    /**
     * Unlike the per-type lookups below, this wraps its SearchResponse in an IVResult. Callers
     * must check the status and error rather than receiving a bare list.
     */
    suspend fun findAllMatching(searchTerm: String): IVResult<SearchResponse>

    /**
     * A suspendable function to find media matching a search term
     * @param searchTerm String - term to search for
     * @return [List] of [Media]
     */
    suspend fun getMediaForSearchTerm(searchTerm: String): List<Media>

    /**
     * A suspendable function to find playlists matching a search term
     * @param searchTerm String - term to search for
     * @return [List] of [Playlist]
     */
    suspend fun getPlaylistsForSearchTerm(searchTerm: String): List<Playlist>

    /**
     * A suspendable function to find products matching a search term
     * @param searchTerm String - term to search for
     * @return [List] of [Product]
     */
    suspend fun getProductsForSearchTerm(searchTerm: String): List<Product>

}
