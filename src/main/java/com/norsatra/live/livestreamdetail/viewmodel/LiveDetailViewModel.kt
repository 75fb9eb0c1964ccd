/*
 * Fetches a live stream's detail and status from the repository for display, and creates or
 * deletes a registration for it, raising a shared loading flag around each call. Detail loading
 * makes two repository calls in turn: first the stream, then its status, which is applied to the
 * mapped detail before it is emitted.
 */
package com.norsatra.live.livestreamdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.norsatra.live.utils.toLiveStreamDetail
import com.norsatra.sdk.live.entity.StreamState
import com.norsatra.sdk.live.repository.LiveRepository

class LiveDetailViewModel(
    private val liveRepository: LiveRepository
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Each call returns a new LiveData whose block runs once it is observed; postValue lets the
     * flag be set from that coroutine.
     */
    fun getLiveStreamDetail(liveStreamId: Long) = liveData<LiveDetailModel?> {
        _isLoading.postValue(true)
        val liveStream = liveRepository.getLiveStreamById(liveStreamId).data
        val liveStreamDetail = liveStream?.media?.toLiveStreamDetail()?.apply {
            updateState(getLiveStreamState(liveStreamId))
        }
        // Emits null when the stream or its media could not be loaded
        emit(liveStreamDetail)
        _isLoading.postValue(false)
    }

    suspend fun getLiveStreamState(liveStreamId: Long): StreamState {
        val liveStreamStatus = liveRepository.getLiveStreamStatus(liveStreamId)
        // A status response with no data falls back to SCHEDULED.
        return liveStreamStatus.data?.streamStatus ?: StreamState.SCHEDULED
    }

    suspend fun registerForClass(mediaId: Long): Long {
        _isLoading.postValue(true)
        val liveStreamRegistration = liveRepository.createLiveStreamRegistration(mediaId)
        val registrationId = liveStreamRegistration.data?.id
        _isLoading.postValue(false)
        // Callers receive 0 when the response carries no id.
        return registrationId ?: 0
    }

    suspend fun deleteRegistrationForClass(registrationId: Long){
        _isLoading.postValue(true)
        liveRepository.deleteLiveStreamRegistration(registrationId)
        _isLoading.postValue(false)
    }
}
