/*
 * A Room row that places one media item in the recommended list; sort gives its position.
 */
package com.norsatra.sdk.media.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recommendedMedia")
data class RecommendedMedia(
    @PrimaryKey @ColumnInfo(name = "resource_id") val id: Long,
    @ColumnInfo(name = "recommended_media_index") val sort: Int
)
