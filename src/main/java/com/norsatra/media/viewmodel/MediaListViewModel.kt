/*
 * Turns an integer view selector into a MediaView and returns the repository LiveData for that
 * list. Both methods look up MediaView by ordinal.
 */
package com.norsatra.media.viewmodel

import androidx.lifecycle.LiveData

import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.repository.MediaRepository

class MediaListViewModel constructor(private val mediaRepository: MediaRepository) :
    BaseViewModel() {

    fun getMedia(viewInt: Int): LiveData<List<Media>> {
        // viewInt is an ordinal: 2 gives HISTORY and 3 gives RECENTLY_VIEWED. Values outside 0..4
        // throw ArrayIndexOutOfBoundsException.
        val view = MediaView.values()[viewInt]
        return when (view) {
            MediaView.DOWNLOADS -> mediaRepository.getOfflineMediaAsLiveData()
            MediaView.FAVORITES -> mediaRepository.getFavoriteMediaAsLiveData()
            MediaView.RECENTLY_VIEWED -> mediaRepository.getRecentlyViewedMediaAsLiveData()
            MediaView.HISTORY -> mediaRepository.getViewingHistoryMediaAsLiveData()
            MediaView.FILTER -> mediaRepository.getFilteredMediaAsLiveData()
        }
    }

    fun getViewType(viewInt: Int): MediaView {
        return MediaView.values()[viewInt]
    }

    /**
     * Declaration order sets the integer codes, so reordering changes what callers' numbers
     * select.
     */
    enum class MediaView {
        DOWNLOADS,
        FAVORITES,
        HISTORY,
        RECENTLY_VIEWED,
        FILTER,
    }
}
