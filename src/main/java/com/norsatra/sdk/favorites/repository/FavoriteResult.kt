/*
 * The result of a favorite action: the new state and an optional message.
 */
package com.norsatra.sdk.favorites.repository

public data class FavoriteResult(
    val isFavorite: Boolean,
    val message: String?
)
