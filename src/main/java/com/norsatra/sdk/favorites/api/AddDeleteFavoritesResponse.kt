/*
 * The reply to adding or removing a favourite, carrying only an optional message.
 */
package com.norsatra.sdk.favorites.api

import com.google.gson.annotations.SerializedName

data class AddDeleteFavoritesResponse(
    @SerializedName("message") val message: String?
)
