/*
 * Exposes the repository's recently viewed media as LiveData that is recomputed each time the
 * source emits and holds at most 20 items.
 */
package com.norsatra.library.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.repository.MediaRepository

internal class LibraryViewModel(mediaRepository: MediaRepository) : BaseViewModel() {

    /** Last 20 recently viewed media */
    val lastTwentyRecentlyViewedMedia: LiveData<List<Media>>

    init {
        // take(20) keeps the first 20 in the source's order; shorter lists pass through whole, and
        // an empty list stays empty.
        lastTwentyRecentlyViewedMedia = Transformations.map(
            mediaRepository.getRecentlyViewedMediaAsLiveData()
        ) { it.take(20) }
    }
}
