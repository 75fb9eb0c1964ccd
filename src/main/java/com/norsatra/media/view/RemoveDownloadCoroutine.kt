/*
 * Deletes a downloaded media item unless it belongs to an offline playlist, in which case a dialog
 * says it cannot be deleted.
 */
package com.norsatra.media.view

import com.norsatra.sdk.download.utils.DownloadDialogManager
import com.norsatra.sdk.media.entity.Media

class RemoveDownloadCoroutine(private val fragment: MediaDetailFragment, private val media: Media) {
    suspend operator fun invoke() {
        val mediaIsInOfflinePlaylist = fragment.playlistViewModel.isMediaInOfflinePlaylist(media)

        if (!mediaIsInOfflinePlaylist) {
            fragment.mediaDetailViewModel.deleteMedia(media)
        } else {
            // The fragment must be attached here, because context!! throws when it is null.
            DownloadDialogManager.showMediaCannotBeDeletedDialog(fragment.context!!)
        }
    }
}
