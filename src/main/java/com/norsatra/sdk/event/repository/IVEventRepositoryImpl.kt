/*
 * Buffers events in the local table and uploads them in batches. createEvent stores the incoming
 * event, reads back all stored rows and calls sendEvents once there are ten or more. sendEvents
 * packs device and app details with those rows into one request and deletes them only after a
 * successful response.
 */
package com.norsatra.sdk.event.repository

import android.content.pm.PackageManager
import android.os.Build
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.R
import com.norsatra.sdk.event.api.IVEventApi
import com.norsatra.sdk.event.api.IVEventRequest
import com.norsatra.sdk.event.db.IVEventDao
import com.norsatra.sdk.event.entity.IVEvent
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.utils.SharedPreferencesManager

class IVEventRepositoryImpl(
    val api: IVEventApi,
    val dao: IVEventDao,
    val preferenceManager: SharedPreferencesManager
) : IVEventRepository {

    override suspend fun createEvent(eventUserPair: Pair<User?, IVEvent?>) {
        eventUserPair.second?.let { dao.insert(it) }
        var eventsFromDb = dao.all()
        // Below ten buffered rows nothing is sent; for example, nine stored rows plus the new one
        // make ten and trigger an upload.
        if (eventsFromDb.size < 10) {
            return;
        }
        // A null user yields a null drift offset in the request.
        sendEvents(eventUserPair.first?.driftOffset, eventsFromDb)
    }

    private suspend fun sendEvents(driftOffset: Int?, events: List<IVEvent>) {
        val deviceId = preferenceManager.getDeviceId() ?: preferenceManager.createDeviceId()
        val appName = IVSDK.application.getString(R.string.app_name)
        var appVersion = ""
        try {
            appVersion = IVSDK.application.packageManager.getPackageInfo(
                IVSDK.application.packageName,
                0
            ).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        var os = "Android"
        // Only Amazon devices get a refined OS label, chosen by model name or prefix; other Amazon
        // models fall back to "Android".
        if (Build.MANUFACTURER == "Amazon") {
            os = when {
                Build.MODEL == "Kindle Fire" || Build.MODEL.startsWith("KF") -> "Amazon Kindle"
                Build.MODEL.startsWith("AFT") -> "Amazon Fire TV"
                else -> "Android"
            }
        }
        val osVersion = Build.VERSION.RELEASE
        val eventRequest = IVEventRequest(
            deviceId,
            driftOffset,
            os,
            osVersion,
            appName,
            appVersion,
            events
        )
        val response = api.postEvents(eventRequest)
        if (response.isSuccessful) {
            dao.delete(*events.toTypedArray())
        }
    }
}
