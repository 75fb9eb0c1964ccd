/*
 * Runs a search against the remote API, stores any media and products it returns in their local
 * DAOs, and hands the API result back to the caller. The three per-type lookups never call the
 * API; each one reads straight from the search DAO.
 */
package com.norsatra.sdk.search

import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.db.ProductDao
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.utils.toIVResult
import java.util.concurrent.CancellationException

class SearchRepositoryImpl(
        val searchDao: SearchDao,
        val searchApi: SearchApi,
        val mediaDao: MediaDao,
        val productDao: ProductDao): SearchRepository {

    /**
     * Any exception other than cancellation, including one thrown by the database inserts after a successful response, is
     * reported as the same "No Internet Connection" error.
     */
    override suspend fun findAllMatching(searchTerm: String): IVResult<SearchResponse> {
        try {
            val response = searchApi.search(searchTerm)
            val result = response.toIVResult()
            if(result.isSuccessful) {
                // A missing body, or a missing media or product section, becomes an empty list, so
                // on success both inserts always run, even when there is nothing to store.
                val mediaList = result.data?.mediaResult?.results ?: listOf()
                val productList = result.data?.productResult?.results ?: listOf()
                mediaDao.insertIfDoesntExist(mediaList)
                productDao.insertIfDoesntExist(productList)
            }
            // A non-successful result comes back unchanged, and nothing is cached for it.
            return result
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being turned
            // into the error result below.
            throw ex
        } catch (ex: Exception) {
            return IVResult(data = null, status = IVResultStatus.ERROR, error = Error("No Internet Connection"))
        }
    }

    /**
     * These read only local data, so they return nothing for a term until matching rows exist in
     * the database.
     */
    override suspend fun getProductsForSearchTerm(searchTerm: String): List<Product> = searchDao.findProductsMatchingSearch(searchTerm)
    override suspend fun getPlaylistsForSearchTerm(searchTerm: String): List<Playlist> = searchDao.findPlaylistsMatchingSearch(searchTerm)
    override suspend fun getMediaForSearchTerm(searchTerm: String): List<Media> = searchDao.findMediaMatchingSearch(searchTerm)
}
