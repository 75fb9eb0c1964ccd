/*
 * Room queries on the favorite table: observe all rows or only recommended ones as LiveData, or
 * delete every row.
 */
package com.norsatra.sdk.favorites.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.favorites.entity.Favorite

@Dao
interface FavoriteDao :
    BaseDao<Favorite> {
    @Query("SELECT * FROM favorite")
    fun allFavorites(): LiveData<List<Favorite>>

    /**
     * Without ORDER BY, which five recommended rows come back is not defined.
     */
    @Query("SELECT * FROM favorite WHERE isRecommended = 1 LIMIT 5")
    fun allRecommended(): LiveData<List<Favorite>>

    @Query("DELETE FROM favorite")
    suspend fun deleteAll()

}
