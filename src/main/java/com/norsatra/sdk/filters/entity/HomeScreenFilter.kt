/*
 * Home screen section descriptor parsed by Gson; the pageLimit default of 4 applies only to Kotlin
 * construction.
 */
package com.norsatra.sdk.filters.entity

import com.google.gson.annotations.SerializedName

data class HomeScreenFilter(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("key") val key: String,
    @SerializedName("page_limit") val pageLimit: Int = 4
)
