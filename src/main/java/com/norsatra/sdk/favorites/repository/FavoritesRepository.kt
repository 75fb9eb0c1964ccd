/*
 * Defines how favorites are read once or as LiveData, how one favorite is updated by id and item
 * type, and how the data is refreshed.
 */
package com.norsatra.sdk.favorites.repository

import androidx.lifecycle.LiveData

import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.favorites.entity.ItemType

interface FavoritesRepository {
    suspend fun getFavorites(): List<Favorite>
    fun getFavoritesAsLiveData(): LiveData<List<Favorite>>
    suspend fun updateFavorite(id: Long, type: ItemType)
    suspend fun refresh()
}
