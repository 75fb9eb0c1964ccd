/*
 * A category as Gson parses it from JSON and Room stores it in the category table, keyed by id;
 * Parcelize makes it passable as a Parcelable.
 */
package com.norsatra.sdk.category

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.norsatra.sdk.base.entity.Image
import com.norsatra.sdk.category.api.model.CategorizedResponse
import com.norsatra.sdk.media.entity.Media
import kotlinx.parcelize.Parcelize

/**
 * Of these fields, children and categorized are the ones CategoryTypeConverter turns into strings.
 * mediaItems defaults to an empty list when a Kotlin caller omits it.
 */
@Parcelize
@Entity(tableName = "category")
data class Category(
    @PrimaryKey @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: Image?,
    @SerializedName("children") val children: List<Category>?,
    @SerializedName("categorized") val categorized: CategorizedResponse?,
    @SerializedName("media_items") val mediaItems: List<Media> = emptyList()
) : Parcelable
