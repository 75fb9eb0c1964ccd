/*
 * Fetches product lists and single products over the network and returns each either as a
 * suspending IVResult or as LiveData that runs the fetch once observed. The featured, recent and
 * popular lists all go through fetchProducts, which picks the ProductApi call by ApiSource and
 * converts the response with generateProductListResponseResult. Favorites take two stages: the
 * favorite API returns ids, then each id is fetched as product details, one request at a time.
 * Recommendations build on favorites by picking one favorite at random and loading its related
 * products. The offline and update members keep no state: the setters have empty bodies and
 * getOfflineProducts returns an empty list.
 */
package com.norsatra.sdk.product.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.product.api.ProductApi
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.utils.getError

internal open class ProductRepositoryImpl(
    private val productApi: ProductApi,
    private val favoriteApi: FavoriteApi
) : ProductRepository {

    /**
     * Runs the three list fetches one after another and drops every result.
     */
    override suspend fun refresh() {
        fetchProducts(ApiSource.FEATURED)
        fetchProducts(ApiSource.RECENTLY_ADDED)
        fetchProducts(ApiSource.POPULAR)
    }

    override fun getFeaturedProductsAsLiveData(): LiveData<List<Product>> {
        // The block runs with IVSDKErrorHandler in its coroutine context and starts when the
        // LiveData gets an active observer. A result with null data emits an empty list, so
        // observers see the same value for a failure and for no products.
        return liveData(IVSDKErrorHandler) {
            val data = fetchProducts(ApiSource.FEATURED).data
            emit(data ?: emptyList())
        }
    }

    override fun getRecentProductsAsLiveData(): LiveData<List<Product>> {
        return liveData(IVSDKErrorHandler) {
            val data = fetchProducts(ApiSource.RECENTLY_ADDED).data
            emit(data ?: emptyList())
        }
    }

    override fun getPopularProductsAsLiveData(): LiveData<List<Product>> {
        return liveData(IVSDKErrorHandler) {
            val data = fetchProducts(ApiSource.POPULAR).data
            emit(data ?: emptyList())
        }
    }

    override fun getProductByIdAsLiveData(id: ProductId): LiveData<Product> {
        // Emits nothing on failure or when the body has no product, so observers get no value
        // at all.
        return liveData(IVSDKErrorHandler) {
            val result = getProductById(id)
            result.data?.run {
                if (result.isSuccessful) {
                    emit(this)
                }
            }
        }
    }

    override fun getRecommendedProductsAsLiveData(): LiveData<List<Product>> {
        return liveData(IVSDKErrorHandler) {
            val data = getRecommendedProducts().data
            emit(data ?: emptyList())
        }
    }

    override fun getFavoriteProductsAsLiveData(): LiveData<List<Product>> {
        return liveData(IVSDKErrorHandler) {
            val data = getFavoriteProducts().data
            emit(data ?: emptyList())
        }
    }

    override suspend fun getFeaturedProducts(): IVResult<List<Product>> = fetchProducts(ApiSource.FEATURED)

    override suspend fun getRecentProducts(): IVResult<List<Product>> = fetchProducts(ApiSource.RECENTLY_ADDED)

    override suspend fun getPopularProducts(): IVResult<List<Product>> = fetchProducts(ApiSource.POPULAR)

    override suspend fun getProductById(id: ProductId): IVResult<Product> {

        val productDetailsResponse = productApi.getProductDetails(id)

        return if (productDetailsResponse.isSuccessful) {
            //Add media list to the product since the media list is a different object in the response model
            val product = productDetailsResponse.body()?.product.apply {
                this?.media = productDetailsResponse.body()?.productMedia?.media
            }
            createResult(product =  product)
        } else {
            createResult(error = productDetailsResponse.getError())
        }
    }

    override suspend fun getRecommendedProducts(): IVResult<List<Product>> {
        val favoritesResult = getFavoriteProducts()

        // A failed favorites lookup is passed on unchanged, so its error reaches the caller.
        if (!favoritesResult.isSuccessful) {
            return favoritesResult
        } else {
            val favorites = favoritesResult.data ?: emptyList()
            if (favorites.isEmpty()) {
                // No favorites gives an error result rather than an empty successful list.
                val exception = Error("No favorites exist. We cannot generate recommended products until a user has favored at least one product item.")
                return createListResult(error = exception)
            } else {
                // The list is known to be non-empty here, so random() cannot throw. Repeated calls
                // can pick different favorites and so return different recommendations.
                val favoriteSampleId = favorites.random().productId
                return getRelatedProducts(favoriteSampleId)
            }
        }

    }

    override suspend fun getFavoriteProducts(): IVResult<List<Product>> {
        val result = favoriteApi.getFavorites()
        return if (result.isSuccessful) {
            // A missing body counts as no favorites, which gives a successful empty list.
            val ids = result.body()?.getProductIds() ?: emptyList()

            // One detail request is made per id, so the time grows with the number of favorites.
            val products = getProductsForIds(ids)
            return createListResult(products = products)
        } else {
            createListResult(error = result.getError())
        }
    }

    override suspend fun getProductsForIds(productIds: List<ProductId>): List<Product> {
        val products = mutableListOf<Product>()
        // Ids whose detail request fails are skipped silently, and the order of ids is kept. For
        // example, with three ids where the second request fails, the list holds products one and
        // three.
        productIds.forEach {
            val result = productApi.getProductDetails(it)
            if (result.isSuccessful) {
                products.add(result.body()?.product!!)
            }
        }
        return products
    }

    open suspend fun fetchProducts(apiSource: ApiSource): IVResult<List<Product>> {
        // Any other ApiSource maps to null and yields createListResult() called with no arguments.
        val query = when (apiSource) {
            ApiSource.FEATURED -> productApi.getFeaturedProducts()
            ApiSource.RECENTLY_ADDED -> productApi.getRecentProducts()
            ApiSource.POPULAR -> productApi.getPopularProducts()
            else -> null
        }

        return if (query != null) {
            generateProductListResponseResult(query)
        } else {
            createListResult()
        }
    }

    override suspend fun setAllProductsOfflineOff() {
    }

    override suspend fun setProductOfflineMode(id: ProductId, offline: Boolean) {
    }

    override suspend fun getOfflineProducts(): List<Product> {
        return emptyList()
    }

    override suspend fun updateProductIsFavorite(id: ProductId, isFavorite: Boolean) {
    }


    override suspend fun updateProducts(source: ApiSource, products: List<Product>) {
    }

    /**
     * Related products go through the same list conversion as the featured, recent and popular
     * lists.
     */
    override suspend fun getRelatedProducts(id: ProductId): IVResult<List<Product>> =
        generateProductListResponseResult(productApi.getRelatedProducts(id))


}
