/*
 * Room row that places one product id at a position in the popular list.
 */
package com.norsatra.sdk.product.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "popular_product")
data class PopularProduct(
        @PrimaryKey val id: Long,
        @ColumnInfo(name = "popular_sort_order") val sort: Int
)
