/*
 * Describes one media download, stored as a row of the downloads table keyed by id and passable
 * between Android components as a Parcelable.
 */
package com.norsatra.sdk.download

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "downloads")
@Parcelize
data class Download (
    var state: DownloadStatus = DownloadStatus.UNAVAILABLE,
    var progress: Float = 0f,
    @PrimaryKey
    var id: Long,
    val sourceUrl: String = "",
    val path: String = "",
    var resolution: StreamResolution? = null,
) : Parcelable
