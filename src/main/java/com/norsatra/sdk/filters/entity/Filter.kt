/*
 * Filter row that Room stores and Gson fills from the API, with nested child filters and an image
 * plus locally kept sort and selection state.
 */
package com.norsatra.sdk.filters.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norsatra.sdk.base.entity.Image
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves the Kotlin defaults unapplied, so missing local fields parse as 0, false or null.
 */
@Entity
data class Filter(
    @PrimaryKey @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("path") val path: String,

    @SerializedName("images") val image: Image?,

    @SerializedName("filters") val filters: List<Filter>?,

    var sortOrder: Int = 0,
    var isSelected: Boolean? = false,
    var isCategoryFilterSelected: Boolean = false
)
