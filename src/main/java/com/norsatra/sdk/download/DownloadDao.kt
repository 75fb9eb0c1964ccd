/*
 * Room queries over the downloads table: one-shot suspend lookups and deletes by id, plus LiveData
 * streams that re-emit whenever the table changes.
 */
package com.norsatra.sdk.download

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.norsatra.sdk.base.database.BaseDao

@Dao
interface DownloadDao : BaseDao<Download> {

    @Query("SELECT * from downloads WHERE id = :id")
    suspend fun getDownload(id: Long): Download?

    @Query("DELETE from downloads WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("SELECT * from downloads")
    fun allAsLiveData(): LiveData<List<Download>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * from downloads WHERE id = :id")
    fun getDownloadAsLiveData(id: Long): LiveData<Download?>
}
