/*
 * Room row that places one product id at a position in the featured list.
 */
package com.norsatra.sdk.product.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "featured_product")
data class FeaturedProduct(
        @PrimaryKey val id: Long,
        @ColumnInfo(name = "featured_sort_order") val sort: Int
)
