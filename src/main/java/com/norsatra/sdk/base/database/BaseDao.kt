/*
 * Declares shared suspending Room insert, update and delete operations that DAOs for an entity
 * type T inherit.
 */
package com.norsatra.sdk.base.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T : Any> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: List<T>)

    /**
     * IGNORE skips any row whose key already exists and keeps the stored row, whereas the REPLACE
     * inserts above overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfDoesntExist(item: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg items: T)

    @Delete
    suspend fun delete(vararg items: T)
}
