/*
 * Room data access for products and their ranked lists. Five ranking tables (featured, popular,
 * recently added, recommended and favorite) hold product ids with a sort position. The list
 * queries join these tables to the product table and return LiveData that Room refreshes when the
 * tables change. updateProducts is the write path: it replaces one ranking table and stores the
 * product rows in one transaction, so readers see either the old list or the new one.
 */
package com.norsatra.sdk.product.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.base.entity.ApiSource
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product

@Dao
interface ProductDao : BaseDao<Product> {
    @Query("SELECT * FROM product")
    suspend fun allProducts(): List<Product>

    /**
     * Room stores the Boolean flag as 1 or 0, so this returns only the products marked for offline
     * use.
     */
    @Query("SELECT * FROM product WHERE available_offline = 1")
    suspend fun allOfflineProducts(): List<Product>

    /**
     * Clears the offline flag on every row; setProductOfflineMode can then mark single products
     * again.
     */
    @Query("UPDATE product SET available_offline = 0")
    suspend fun setAllProductsOfflineOff()

    @Query("UPDATE product SET available_offline = :offline WHERE id = :id")
    suspend fun setProductOfflineMode(id: Long, offline: Boolean)

    /**
     * The left join plus IS NOT NULL keeps only products that have a row in featured_product.
     * Sorting is descending, so if updateProducts gives A, B and C positions 0, 1 and 2, this
     * query emits C, B, A.
     */
    @Query("""
        SELECT product.*
         FROM product
         LEFT OUTER JOIN featured_product ON product.id = featured_product.id
          WHERE featured_product.id IS NOT NULL
          ORDER BY featured_sort_order DESC
    """)
    fun allFeaturedProducts(): LiveData<List<Product>>

    /**
     * Uses the same join pattern and descending order as the featured query, here over
     * popular_product.
     */
    @Query("""
        SELECT product.*
         FROM product
         LEFT OUTER JOIN popular_product ON product.id = popular_product.id
          WHERE popular_product.id IS NOT NULL
          ORDER BY popular_sort_order DESC
    """)
    fun allPopularProducts(): LiveData<List<Product>>

    @Query("""
        SELECT product.*
         FROM product
         LEFT OUTER JOIN recently_added_product ON product.id = recently_added_product.id
          WHERE recently_added_product.id IS NOT NULL
          ORDER BY recently_added_sort_order DESC
    """)
    fun allRecentlyAddedProducts(): LiveData<List<Product>>

    @Query("""
        SELECT product.*
         FROM product
         LEFT OUTER JOIN recommended_product ON product.id = recommended_product.id
          WHERE recommended_product.id IS NOT NULL
          ORDER BY recommended_sort_order DESC
    """)
    fun allRecommendedProducts(): LiveData<List<Product>>

    /**
     * Membership comes only from favorite_product; the is_favorite column written by setFavorite
     * is not read here.
     */
    @Query("""
        SELECT product.*
         FROM product
         LEFT OUTER JOIN favorite_product ON product.id = favorite_product.id
          WHERE favorite_product.id IS NOT NULL
          ORDER BY favorite_sort_order DESC
    """)
    fun allFavoriteProducts(): LiveData<List<Product>>

    /**
     * No conflict strategy is set, so Room aborts on a duplicate id. updateProducts empties the
     * table first, but a list that repeats a productId still fails.
     */
    @Insert
    suspend fun updateFeaturedProducts(products: List<FeaturedProduct>)

    @Insert
    suspend fun updatePopularProducts(products: List<PopularProduct>)

    @Insert
    suspend fun updateRecentlyAddedProducts(products: List<RecentlyAddedProduct>)

    @Insert
    suspend fun updateRecommendedProducts(products: List<RecommendedProduct>)

    @Insert
    suspend fun updateFavoriteProducts(products: List<FavoriteProduct>)

    /**
     * Changes only the is_favorite column; favorite_product rows, and so allFavoriteProducts, stay
     * as they are.
     */
    @Query("UPDATE product SET is_favorite = :favorite WHERE id = :id")
    suspend fun setFavorite(id: Long, favorite: Boolean)

    @Query("DELETE FROM featured_product")
    suspend fun deleteFeaturedProduct()

    @Query("DELETE FROM popular_product")
    suspend fun deletePopularProducts()

    @Query("DELETE FROM recently_added_product")
    suspend fun deleteRecentlyAddedProduct()

    @Query("DELETE FROM recommended_product")
    suspend fun deleteRecommendedProduct()

    @Query("DELETE FROM favorite_product")
    suspend fun deleteFavoriteProduct()

    @Query("SELECT * FROM product WHERE id = :id")
    fun findProductByIdAsLiveData(id: Long?): LiveData<Product>

    /**
     * With a null id the condition id = NULL matches no row, so the result is null.
     */
    @Query("SELECT * FROM product WHERE id = :id")
    suspend fun findProductById(id: Long?): Product?

    @Query("UPDATE product SET media = :media WHERE id = :id")
    suspend fun updateProductMedia(id: Long?, media: List<Media>?)

    @Transaction
    suspend fun updateProducts(apiSource: ApiSource, products: List<Product>) {
        when (apiSource) {
            // Each ranking case empties its table, then writes one row per product, with sort set
            // to the product's index in the given list. An empty list leaves the table empty.
            ApiSource.FEATURED -> {
                deleteFeaturedProduct()
                updateFeaturedProducts(products.mapIndexed { index, product ->
                    FeaturedProduct(product.productId, index)
                })
            }
            ApiSource.POPULAR -> {
                deletePopularProducts()
                updatePopularProducts(products.mapIndexed { index, product ->
                    PopularProduct(product.productId, index)
                })
            }
            ApiSource.RECENTLY_ADDED -> {
                deleteRecentlyAddedProduct()
                updateRecentlyAddedProducts(products.mapIndexed { index, product ->
                    RecentlyAddedProduct(product.productId, index)
                })
            }
            ApiSource.FAVORITES -> {
                deleteFavoriteProduct()
                updateFavoriteProducts(products.mapIndexed { index, product ->
                    FavoriteProduct(product.productId, index)
                })
            }
            ApiSource.RECOMMENDED -> {
                deleteRecommendedProduct()
                updateRecommendedProducts(products.mapIndexed { index, product ->
                    RecommendedProduct(product.productId, index)
                })
            }
            else -> {
                // Other sources keep no sort order; the products are only stored.
            }
        }
        // Runs for every source after any ranking rows are written, and stores the products
        // through BaseDao's insert.
        insert(products.toList())
    }
}
