/*
 * Turns each LiveApi call for live streams and their registrations into an IVResult, whose status
 * comes from the Retrofit response's isSuccessful and whose error comes from getError. Each of the
 * seven suspend methods has an AsLiveData counterpart that calls it inside a liveData builder and
 * emits only the result's data, dropping the status and error. The class keeps no state besides
 * the injected api.
 */
package com.norsatra.sdk.live.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.live.api.CreateLiveStreamRequestBody
import com.norsatra.sdk.live.api.LiveApi
import com.norsatra.sdk.live.api.SingleLiveStreamRegistrationResponse
import com.norsatra.sdk.live.api.SortOrder
import com.norsatra.sdk.live.api.UpdateLiveStreamRequestBody
import com.norsatra.sdk.live.entity.LiveStream
import com.norsatra.sdk.live.entity.LiveStreamAccessType
import com.norsatra.sdk.live.entity.LiveStreamRegistration
import com.norsatra.sdk.live.entity.LiveStreamStatus
import com.norsatra.sdk.utils.getError
import retrofit2.Response
import java.util.Date

/**
 * No method reads or changes shared state, so calls can be made in any order and each one makes
 * its own request.
 */
internal class LiveRepositoryImpl(val api: LiveApi): LiveRepository {

    override suspend fun getAllLiveStreams(
        registered: Boolean, fromDate: String?,
        toDate: String?, timeZone: String?, perPage: Int?, page: Int?
    ): IVResult<List<LiveStream>> {
        // All filters pass through unchanged, nulls included, and page is sent as the pageNumber
        // argument.
        val response = api.getLiveStreams(registered = registered, fromDate = fromDate, toDate = toDate, timeZone = timeZone, perPage = perPage, pageNumber = page)
        return if (response.isSuccessful) {
            // Falls back to a cap of 150 when the response carries no metadata
            val liveSVODCap = response.body()?.metadata?.liveSVODCap?.toInt() ?: 150
            // Example: a body with three media and a cap of 200 yields three LiveStream objects,
            // each built with 200. A missing body yields an empty list that is still marked
            // SUCCESSFUL.
            IVResult(response.body()?.media.orEmpty().map { LiveStream(it, liveSVODCap) }, IVResultStatus.SUCCESSFUL)
        } else {
            // On failure no list is returned, so callers must check the status before reading
            // data.
            IVResult(null, IVResultStatus.ERROR, response.getError())
        }
    }

    override suspend fun getLiveStreamById(id: Long): IVResult<LiveStream> {
        val response = api.getLiveStreamById(id)
        return if (response.isSuccessful) {
            // Unlike getAllLiveStreams, a successful response with no body, media or metadata cap
            // throws a NullPointerException here instead of returning an ERROR result. There is no
            // fallback to 150.
            var media = response.body()?.media!!
            val liveSVODCap = response.body()?.metadata?.liveSVODCap!!.toInt()
            IVResult(LiveStream(media, liveSVODCap), IVResultStatus.SUCCESSFUL)
        } else {
            IVResult(null, IVResultStatus.ERROR, response.getError())
        }
    }

    override suspend fun getLiveStreamStatus(id: Long): IVResult<LiveStreamStatus> {
        val response = api.getLiveStreamStatus(id)
        // The body's status is read whatever the outcome, and getError is passed on both success
        // and failure.
        return IVResult(
            response.body()?.status,
            if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            response.getError()
        )
    }

    override suspend fun createLiveStreamRegistration(
        mediaId: Long,
        accessType: LiveStreamAccessType
    ): IVResult<LiveStreamRegistration> {
        // Only mediaId and accessType go into the request body; the server response decides the
        // rest of the registration.
        val response: Response<SingleLiveStreamRegistrationResponse> = api.createLiveStreamRegistration(
            CreateLiveStreamRequestBody(mediaId = mediaId, accessType = accessType)
        )
        return IVResult(
            response.body()?.liveStreamRegistration,
            if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            response.getError()
        )
    }

    override suspend fun updateLiveStreamRegistration(
        registrationId: Long,
        attendedAt: Date,
        progressAt: Date,
        waitingForOnAir: Boolean
    ): IVResult<LiveStreamRegistration> {
        // The registration id is sent apart from the body, which carries the two timestamps and
        // the waiting flag.
        val response = api.updateLiveStreamRegistration(
            registrationId,
            UpdateLiveStreamRequestBody(attendedAt = attendedAt, progressAt = progressAt, waitingForOnAir = waitingForOnAir)
        )
        return IVResult(
            response.body()?.liveStreamRegistration,
            if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            response.getError()
        )
    }

    override suspend fun deleteLiveStreamRegistration(registrationId: Long): IVResult<Void> {
        val response = api.deleteLiveStreamRegistration(registrationId)
        // For Void the data is always null, so callers can learn the outcome only from the status.
        return IVResult(
            null,
            if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            response.getError()
        )
    }

    override suspend fun getLiveStreamRegistrations(mediaId: Long?, accessType: LiveStreamAccessType?, participating: Boolean?, searchMediaName: String?, searchUserName: String?, sortColumn: String?, sortOrder: SortOrder, page: Int?, perPage: Int?): IVResult<List<LiveStreamRegistration>> {
        // The arguments are positional, so their order here must match LiveApi's parameter order.
        // Note that page comes before perPage here, while getAllLiveStreams passes them by name.
        val response = api.getLiveStreamRegistrations(
            mediaId, accessType, participating, searchMediaName, searchUserName,
            sortColumn, sortOrder, page, perPage
        )
        return IVResult(
            response.body()?.liveStreamRegistrations,
            if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
            response.getError()
        )
    }

    /**
     * The block runs in the context that IVSDKErrorHandler adds to the liveData builder. An ERROR
     * result has null data and emits nothing, so observers get no value and never see the error.
     */
    override fun getAllLiveStreamsAsLiveData(
        registered: Boolean,
        fromDate: String?,
        toDate: String?,
        timeZone: String?,
        perPage: Int?,
        page: Int?
    ) = liveData<List<LiveStream>>(IVSDKErrorHandler) {
        val response = getAllLiveStreams(
            registered = registered, fromDate = fromDate,
            toDate = toDate, timeZone = timeZone,
            perPage = perPage, page = page
        )
        val result = response.data
        // A successful but empty list is still emitted, because only null data is skipped.
        if (result != null) {
            emit(result)
        }
    }

    override fun getLiveStreamByIdAsLiveData(id: Long) = liveData<LiveStream>(IVSDKErrorHandler) {
        val response = getLiveStreamById(id)
        if (response.data != null) {
            emit(response.data!!)
        }
    }

    /**
     * The status is emitted whenever the body holds one, because this check looks at data, not at
     * the result's status.
     */
    override fun getLiveStreamStatusAsLiveData(id: Long) = liveData<LiveStreamStatus>(IVSDKErrorHandler) {
        val response = getLiveStreamStatus(id)
        if (response.data != null) {
            emit(response.data!!)
        }
    }

    override fun createLiveStreamRegistrationAsLiveData(
        mediaId: Long,
        accessType: LiveStreamAccessType
    )= liveData<LiveStreamRegistration>(IVSDKErrorHandler) {
        val response = createLiveStreamRegistration(
            mediaId = mediaId, accessType = accessType
        )
        if (response.data != null) {
            emit(response.data!!)
        }
    }

    override fun updateLiveStreamRegistrationAsLiveData(
        registrationId: Long,
        attendedAt: Date,
        progressAt: Date,
        waitingForOnAir: Boolean
    ) = liveData<LiveStreamRegistration>(IVSDKErrorHandler) {
        val response = updateLiveStreamRegistration(
            registrationId = registrationId, attendedAt = attendedAt,
            progressAt = progressAt, waitingForOnAir = waitingForOnAir
        )
        if (response.data != null) {
            emit(response.data!!)
        }
    }

    override fun deleteLiveStreamRegistrationAsLiveData(
        registrationId: Long
    ) = liveData<Void>(IVSDKErrorHandler) {
        val iVResult = deleteLiveStreamRegistration(registrationId = registrationId)
        // Emits only on success; on failure the LiveData never gets a value.
        if (iVResult.isSuccessful) {
            // Void carries no value, so success is signalled by emitting null.
            @Suppress("UNCHECKED_CAST")
            val scope = this as LiveDataScope<Void?>
            scope.emit(null)
        }
    }

    override fun getLiveStreamRegistrationsAsLiveData(mediaId: Long?, accessType: LiveStreamAccessType?, participating: Boolean?, searchMediaName: String?, searchUserName: String?, sortColumn: String?, sortOrder: SortOrder, page: Int?, perPage: Int?) = liveData<List<LiveStreamRegistration>>(IVSDKErrorHandler) {
        val response = getLiveStreamRegistrations(
            mediaId, accessType, participating, searchMediaName, searchUserName,
            sortColumn, sortOrder, page, perPage
        )
        // Unlike the other LiveData methods, this one also emits on failure, as an empty list. An
        // observer therefore cannot tell a failed request from a search that found no
        // registrations.
        emit(response.data ?: emptyList())
    }

}
