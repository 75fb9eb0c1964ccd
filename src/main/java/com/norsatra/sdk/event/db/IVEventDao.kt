package com.norsatra.sdk.event.db

import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.event.entity.IVEvent

/**
 * Implemented by the given IVEventDao_Impl, which CoreDatabase hands out.
 */
interface IVEventDao : BaseDao<IVEvent> {
    suspend fun all(): List<IVEvent>
}
