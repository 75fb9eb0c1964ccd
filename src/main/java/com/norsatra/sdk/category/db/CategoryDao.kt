/*
 * Room queries over the category table, each as an observable LiveData or a one-shot suspend call,
 * with other operations inherited from BaseDao.
 */
package com.norsatra.sdk.category.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.category.Category

@Dao
interface CategoryDao : BaseDao<Category> {
    /**
     * Room re-runs this query and emits a fresh list whenever the category table changes.
     */
    @Query("SELECT * FROM category")
    fun allAsLiveData(): LiveData<List<Category>>

    @Query("SELECT * FROM category")
    suspend fun all(): List<Category>

    @Query("SELECT * FROM category WHERE id = :id")
    fun findByIdAsLiveData(id: Long): LiveData<Category>

    @Query("SELECT * FROM category WHERE id = :id")
    suspend fun findById(id: Int): Category
}
