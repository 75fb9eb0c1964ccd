/*
 * Room entity mapping the featuredMedia table, pairing each resource id with an integer index
 * column.
 */
package com.norsatra.sdk.media.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The resource_id primary key allows at most one featured row per resource.
 */
@Entity(tableName = "featuredMedia")
data class FeaturedMedia(
    @PrimaryKey @ColumnInfo(name = "resource_id") val id: Long,
    @ColumnInfo(name = "featured_media_index") val sort: Int
)
