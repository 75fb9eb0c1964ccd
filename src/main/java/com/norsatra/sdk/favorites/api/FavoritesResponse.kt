/*
 * One page of favorites, with helpers that split the items by type into id lists.
 */
package com.norsatra.sdk.favorites.api

import com.norsatra.sdk.base.entity.PageInfo
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.favorites.entity.ItemType
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class FavoritesResponse(

    @SerializedName("items")
    val items: List<Favorite>,

    @SerializedName("page_info")
    val pageInfo: PageInfo

) {
    /**
     * Compares types case-insensitively through lowercase; items with a null type never match and
     * are dropped.
     */
    fun getMediaIds() =
        items
            .filter { it.itemType?.lowercase(Locale.getDefault()) == ItemType.MEDIA.value.lowercase(Locale.getDefault()) }
            .map { it.resourceId }

    /**
     * Uses the same filter for products, but returns productId rather than resourceId.
     */
    fun getProductIds() =
        items
            .filter { it.itemType?.lowercase(Locale.getDefault()) == ItemType.PRODUCT.value.lowercase(Locale.getDefault()) }
            .map { it.productId }
}
