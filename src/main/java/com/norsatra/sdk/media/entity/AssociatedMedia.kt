/*
 * Another media item referenced by id and title, both nullable, made Parcelable through Parcelize.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssociatedMedia(
    @SerializedName("id") val id: Long?,
    @SerializedName("title") val title: String?
) : Parcelable
