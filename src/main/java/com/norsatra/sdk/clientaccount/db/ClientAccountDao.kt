/*
 * Room access to the ClientAccount table: writes come from BaseDao, and all() observes rows.
 */
package com.norsatra.sdk.clientaccount.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.clientaccount.entity.ClientAccount

@Dao
interface ClientAccountDao : BaseDao<ClientAccount> {
    /**
     * Returns every cached row regardless of email, so callers must filter.
     */
    @Query("SELECT * FROM ClientAccount")
    fun all(): LiveData<List<ClientAccount>>
}
