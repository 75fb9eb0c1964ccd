/*
 * Maps each kind of favorite to the string kept in Favorite.itemType.
 */
package com.norsatra.sdk.favorites.entity

enum class ItemType(val value: String) {
    MEDIA("media"),
    PRODUCT("product"),
}
