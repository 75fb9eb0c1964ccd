/*
 * Room row that places one product id at a position in the recommended list.
 */
package com.norsatra.sdk.product.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recommended_product")
data class RecommendedProduct(
        @PrimaryKey val id: Long,
        @ColumnInfo(name = "recommended_sort_order") val sort: Int
)
