/*
 * Waits for a rating update job to finish, pauses, then reloads the current media and fetches its
 * rating feature flag again.
 */
package com.norsatra.media.view

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class MediaRefreshAfterRatingUpdate(private val updateJob: Job, private val fragment: MediaDetailFragment) {
    suspend operator fun invoke() {
        updateJob.join()
        // wait before reloading the media after the rating update
        delay(4000)
        // Skipped when no media is loaded; getMedia must return non-null here or the call throws.
        fragment.currentMedia?.let {
            val media = fragment.mediaDetailViewModel.getMedia(it.resourceId)!!
            fragment.mediaDetailViewModel.getRatingFeatureFlag(media)
        }
    }
}
