/*
 * Room row that places one product id at a position in the recently added list.
 */
package com.norsatra.sdk.product.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recently_added_product")
data class RecentlyAddedProduct(
        @PrimaryKey val id: Long,
        @ColumnInfo(name = "recently_added_sort_order") val sort: Int
)
