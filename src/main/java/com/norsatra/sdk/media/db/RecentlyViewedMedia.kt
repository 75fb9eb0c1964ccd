/*
 * A Room row that places one media item in the recently viewed list; sort gives its position.
 */
package com.norsatra.sdk.media.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recentlyViewedMedia")
data class RecentlyViewedMedia(
    @PrimaryKey @ColumnInfo(name = "resource_id") val id: Long,
    @ColumnInfo(name = "recently_viewed_media_index") val sort: Int
)
