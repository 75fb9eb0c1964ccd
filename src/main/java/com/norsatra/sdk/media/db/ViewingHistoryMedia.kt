/*
 * A Room row that places one media item in the viewing history; sort gives its position.
 */
package com.norsatra.sdk.media.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "viewingHistoryMedia")
data class ViewingHistoryMedia(
    @PrimaryKey @ColumnInfo(name = "resource_id") val id: Long,
    @ColumnInfo(name = "viewing_history_media_index") val sort: Int
)
