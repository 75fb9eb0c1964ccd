/*
 * Contract for recording an event together with the user it belongs to.
 */
package com.norsatra.sdk.event.repository

import com.norsatra.sdk.event.entity.IVEvent
import com.norsatra.sdk.user.entity.User

interface  IVEventRepository {

    suspend fun createEvent(eventUserPair: Pair<User?, IVEvent?>)

}
