/*
 * A Room row that places one media item in the popular list; sort, stored as popular_media_index,
 * gives its position.
 */
package com.norsatra.sdk.media.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "popularMedia")
data class PopularMedia(
    @PrimaryKey @ColumnInfo(name = "resource_id") val id: Long,
    @ColumnInfo(name = "popular_media_index") val sort: Int
)
