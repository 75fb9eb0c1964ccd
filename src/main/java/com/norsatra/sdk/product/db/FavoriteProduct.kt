/*
 * Room row that places one product id at a position in the favorite list.
 */
package com.norsatra.sdk.product.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_product")
data class FavoriteProduct(
        @PrimaryKey val id: Long,
        @ColumnInfo(name = "favorite_sort_order") val sort: Int
)
