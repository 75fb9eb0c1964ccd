/*
 * Room FTS4 table mediafts indexing the title and description of Media rows, keyed by resource_id.
 */
package com.norsatra.sdk.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import com.norsatra.sdk.media.entity.Media

@Fts4(contentEntity = Media::class)
@Entity(tableName = "mediafts")
internal data class MediaFts(
    @ColumnInfo(name = "resource_id") val resourceId: Int,
    val title: String?,
    val description: String?
)
