/*
 * JSON body naming the item to add to or remove from favorites.
 */
package com.norsatra.sdk.favorites.api

import com.google.gson.annotations.SerializedName

data class FavoriteRequest(
    @SerializedName("item_id")
    var itemId: Long = 0,

    @SerializedName("item_type")
    var itemType: String? = null
)
