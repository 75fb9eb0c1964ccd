package com.norsatra.sdk.event.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * One analytics event waiting to be posted; times are in epoch seconds.
 */
@Entity
@TypeConverters(IVEventTypeConverter::class)
data class IVEvent(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var type: String? = null,
    var occurredAt: Long? = null,
    var userId: Int? = null,
    var driftOffset: Int? = null,
    var accountId: Int? = null,
    var productId: Long? = null,
    var resourceId: Long? = null,
    var offline: Boolean? = null,
    var deliveryType: String? = null,
    var mediaResolution: String? = null,
    var mediaFormat: String? = null,
    var mediaType: String? = null,
    var mediaLength: Int? = null,
    var segment: EventLogSegment? = null
)
