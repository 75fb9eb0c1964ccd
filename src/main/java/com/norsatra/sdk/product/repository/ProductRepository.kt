/*
 * Defines the contract for product data: LiveData streams for observed lists, suspend calls that
 * return IVResult wrappers, and writes for offline, favorite and bulk updates. Default helpers
 * turn optional data and an optional Error into an IVResult. They also turn a Retrofit
 * ProductListResponse into that result, so implementations share one rule for success and failure.
 */
package com.norsatra.sdk.product.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.product.api.ProductListResponse
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.utils.getError
import retrofit2.Response

interface ProductRepository {
    fun getFeaturedProductsAsLiveData(): LiveData<List<Product>>
    fun getRecentProductsAsLiveData(): LiveData<List<Product>>
    fun getFavoriteProductsAsLiveData(): LiveData<List<Product>>
    fun getRecommendedProductsAsLiveData(): LiveData<List<Product>>
    fun getPopularProductsAsLiveData(): LiveData<List<Product>>
    fun getProductByIdAsLiveData(productId: Long): LiveData<Product>

    suspend fun refresh()
    suspend fun getFeaturedProducts(): IVResult<List<Product>>
    suspend fun getRecentProducts(): IVResult<List<Product>>
    suspend fun getFavoriteProducts(): IVResult<List<Product>>
    suspend fun getRecommendedProducts(): IVResult<List<Product>>
    suspend fun getPopularProducts(): IVResult<List<Product>>
    suspend fun getProductById(id: Long): IVResult<Product>
    suspend fun setProductOfflineMode(id: Long, offline: Boolean)
    suspend fun setAllProductsOfflineOff()
    suspend fun updateProductIsFavorite(id: Long, isFavorite: Boolean)
    suspend fun updateProducts(source: ApiSource, products: List<Product>)
    suspend fun getOfflineProducts(): List<Product>
    suspend fun getRelatedProducts(id: Long): IVResult<List<Product>>
    suspend fun getProductsForIds(productIds: List<Long>): List<Product>

    /**
     * Status is SUCCESSFUL only when there is no error and a product is present. For example,
     * createResult() with both values null gives ERROR with null data and a null error.
     */
    fun createResult(product: Product? = null, error: Error? = null): IVResult<Product> {
        val status = when {
            error == null && product != null -> IVResultStatus.SUCCESSFUL
            else -> IVResultStatus.ERROR
        }
        return IVResult(product, status, error)
    }

    /**
     * This follows the same rule for lists, but an empty non-null list still counts as SUCCESSFUL.
     */
    fun createListResult(products: List<Product>? = null, error: Error? = null): IVResult<List<Product>> {
        val status = when {
            error == null && products != null -> IVResultStatus.SUCCESSFUL
            else -> IVResultStatus.ERROR
        }
        return IVResult(products, status, error)
    }

    fun generateProductListResponseResult(response: Response<ProductListResponse>): IVResult<List<Product>> {
        // A successful response with an empty body gives null products, so the result is ERROR
        // with no error object.
        val products = if (response.isSuccessful) response.body()?.products else null
        // getError is only consulted for failed responses, so a successful result never carries an
        // error.
        val error = if (!response.isSuccessful) response.getError() else null
        return createListResult(products, error)
    }
}
