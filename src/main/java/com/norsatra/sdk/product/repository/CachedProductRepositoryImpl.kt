/*
 * Caches product lists in local storage and serves them as LiveData, using the network calls
 * inherited from ProductRepositoryImpl. Network results come through super calls, and successful
 * ones are written to ProductDao, with media written to MediaDao. Each list getter first attaches
 * the DAO's observable query and then starts a fetch. When that fetch writes new rows, the same
 * source emits them again. IVSDKErrorHandler is passed as the coroutine context of every liveData
 * builder.
 */
package com.norsatra.sdk.product.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.product.api.ProductApi
import com.norsatra.sdk.product.db.ProductDao
import com.norsatra.sdk.product.entity.Product

internal class CachedProductRepositoryImpl(
    private val productApi: ProductApi,
    private val productDao: ProductDao,
    private val mediaDao: MediaDao,
    favoriteApi: FavoriteApi
) : ProductRepositoryImpl(productApi, favoriteApi) {

    /**
     * The three fetches run one after another in the caller's coroutine, so an exception in one
     * skips the fetches after it.
     */
    override suspend fun refresh() {
        fetchProducts(ApiSource.FEATURED)
        fetchProducts(ApiSource.RECENTLY_ADDED)
        fetchProducts(ApiSource.POPULAR)
    }

    override fun getFeaturedProductsAsLiveData(): LiveData<List<Product>> = liveData(
        IVSDKErrorHandler
    ) {
        // The source is attached before fetching so that cached rows show at once. The later
        // database write then reaches observers through this same source.
        emitSource(productDao.allFeaturedProducts())
        fetchProducts(ApiSource.FEATURED)
    }

    override fun getRecentProductsAsLiveData(): LiveData<List<Product>> = liveData(IVSDKErrorHandler) {
        emitSource(productDao.allRecentlyAddedProducts())
        fetchProducts(ApiSource.RECENTLY_ADDED)
    }

    override fun getPopularProductsAsLiveData(): LiveData<List<Product>> = liveData(IVSDKErrorHandler) {
        emitSource(productDao.allPopularProducts())
        fetchProducts(ApiSource.POPULAR)
    }

    /**
     * Details are requested before anything is emitted. If the response fails, only the cached row
     * for the id is emitted.
     */
    override fun getProductByIdAsLiveData(id: Long): LiveData<Product> = liveData(IVSDKErrorHandler) {
        val response = productApi.getProductDetails(id)
        if (response.isSuccessful) {
            response.body()?.product?.validateExistingProduct()
            val mediaList = response.body()?.productMedia?.media
            mediaList?.let { mediaDao.updateMedia(ApiSource.NORMAL, mediaList) }
            // This runs even when mediaList is null.
            productDao.updateProductMedia(id, mediaList)
        }
        emitSource(productDao.findProductByIdAsLiveData(id))
    }

    /**
     * Inserts only when no row exists for this productId, so a cached row is never overwritten.
     */
    private suspend fun Product.validateExistingProduct() {
        if (productDao.findProductById(this.productId) == null) {
            productDao.insert(this)
        }
    }

    override fun getRecommendedProductsAsLiveData(): LiveData<List<Product>> = liveData(IVSDKErrorHandler) {
        // No network fetch happens here. Observers see only what is already stored.
        emitSource(productDao.allRecommendedProducts())
    }

    override suspend fun updateProducts(source: ApiSource, products: List<Product>) {
        productDao.updateProducts(source, products)
    }

    override suspend fun getOfflineProducts(): List<Product> = productDao.allOfflineProducts()

    override suspend fun getFavoriteProducts(): IVResult<List<Product>> {
        val result = super.getFavoriteProducts()
        // Relies on a successful result carrying non-null data.
        if (result.isSuccessful) updateProducts(ApiSource.FAVORITES, result.data!!)
        return result
    }

    override suspend fun updateProductIsFavorite(id: Long, isFavorite: Boolean) {
        // An existing row is only flagged. Otherwise the product is loaded through getProductById,
        // inserted, and then flagged. If that load has no data, nothing is written.
        productDao.findProductById(id)?.apply {
            productDao.setFavorite(id, isFavorite)
        } ?: getProductById(id).data?.apply {
            productDao.insert(this)
            productDao.setFavorite(id, isFavorite)
        }
    }

    override suspend fun setProductOfflineMode(id: Long, offline: Boolean) =
        productDao.setProductOfflineMode(id, offline)

    override suspend fun setAllProductsOfflineOff() {
        productDao.setAllProductsOfflineOff()
    }

    override suspend fun fetchProducts(apiSource: ApiSource): IVResult<List<Product>> {
        val result = super.fetchProducts(apiSource)
        if (result.isSuccessful) {
            result.data?.let {
                // An empty response leaves the stored list for this source untouched.
                if (it.isNotEmpty()) {
                    productDao.updateProducts(apiSource, it)
                }
            }
        }
        return result
    }
}
