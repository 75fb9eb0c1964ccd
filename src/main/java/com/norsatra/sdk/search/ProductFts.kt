/*
 * Room FTS4 table productfts indexing Product title and description; productId is stored in the id
 * column, defaulting to 0.
 */
package com.norsatra.sdk.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import com.norsatra.sdk.product.entity.Product

@Fts4(contentEntity = Product::class)
@Entity(tableName = "productfts")
internal data class ProductFts(
    @ColumnInfo(name = "id") var productId: Int = 0,
    var title: String? = null,
    var description: String? = null
)
