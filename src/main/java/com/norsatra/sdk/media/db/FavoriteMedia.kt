/*
 * Room entity mapping the favoriteMedia table, pairing each resource id with an integer index
 * column.
 */
package com.norsatra.sdk.media.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The resource_id primary key allows at most one row per resource.
 */
@Entity(tableName = "favoriteMedia")
data class FavoriteMedia(
    @PrimaryKey @ColumnInfo(name = "resource_id") val id: Long,
    @ColumnInfo(name = "favorite_media_index") val sort: Int
)
