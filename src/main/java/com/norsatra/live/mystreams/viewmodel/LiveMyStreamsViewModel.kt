/*
 * Loads live streams through LiveRepository, turns them into list items and splits them into two
 * sections for the my-streams screen. Observing myLiveStreams starts the load and drives
 * isLoading. retrieveLiveStreamListItems feeds the load and turns any failure into an empty list,
 * so the screen still gets both sections.
 */
package com.norsatra.live.mystreams.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.norsatra.live.mystreams.list.MyLiveStreamListItem
import com.norsatra.live.mystreams.list.MyStreamsContainerItem
import com.norsatra.live.mystreams.list.MyStreamsListType
import com.norsatra.live.mystreams.list.toMyLiveStreamListItems
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.live.repository.LiveRepository

class LiveMyStreamsViewModel(
    private val liveRepository: LiveRepository
) : ViewModel() {

    /**
     * Set to true when a load starts and to false after its result is emitted; postValue works
     * from whatever thread the block runs on.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Because this is a getter, each read returns a new liveData block that loads again once it is
     * observed.
     */
    internal val myLiveStreams: LiveData<List<MyStreamsContainerItem>>
        get() = liveData(IVSDKErrorHandler) {
            _isLoading.postValue(true)
            val myLiveStreamListItems = retrieveLiveStreamListItems()
            // Any item that is not ENDED counts as upcoming and every ENDED item goes to ATTENDED,
            // so each item lands in exactly one section.
            val upcomingLiveStreams =
                myLiveStreamListItems.filter { listItem -> listItem.state != MyLiveStreamListItem.State.ENDED }
            val endedLiveStreams =
                myLiveStreamListItems.filter { listItem -> listItem.state == MyLiveStreamListItem.State.ENDED }

            // Both sections are always emitted, UPCOMING first, even when empty; a failed load
            // gives two empty sections.
            val myStreamsList = listOf(
                MyStreamsContainerItem(MyStreamsListType.UPCOMING, upcomingLiveStreams),
                MyStreamsContainerItem(MyStreamsListType.ATTENDED, endedLiveStreams)
            )

            emit(myStreamsList)
            _isLoading.postValue(false)
        }

    // Any failure while loading or converting yields an empty list.
    private suspend fun retrieveLiveStreamListItems(): List<MyLiveStreamListItem> {
        // The return inside getOrElse leaves the whole function, so a failed fetch skips the
        // conversion step.
        return liveRepository.runCatching {
            getAllLiveStreams(true)
        }.getOrElse {
            return emptyList()
        }.runCatching {
            toMyLiveStreamListItems(true)
        }.getOrElse {
            return emptyList()
        }
    }
}
