/*
 * Saves a user's rating of a media item through the view model, then removes the current media
 * from local storage.
 */
package com.norsatra.media.view

class RatingUpdateJob(
    private val userRatingId: Int?,
    private val fragment: MediaDetailFragment,
    private val mediaId: Long,
    private val type: String,
    private val rating: Int,
    private val ratingText: String
) {
    suspend operator fun invoke() {
        // Without an existing rating id a new rating is created, even when rating is 0.
        if (userRatingId == null) {
            fragment.mediaDetailViewModel.createRating(
                mediaId = mediaId,
                type = type,
                rating = rating,
                ratingText = ratingText
            )
        } else {
            // With an existing id, a rating of 0 deletes it and any other value updates it in
            // place.
            if (rating == 0)
                fragment.mediaDetailViewModel.deleteRating(userRatingId)
            else
                fragment.mediaDetailViewModel.updateRating(
                    mediaId = mediaId,
                    type = type,
                    rating = rating,
                    ratingText = ratingText,
                    userRatingId = userRatingId
                )
        }
        fragment.mediaDetailViewModel.removeMediaFromLocalStorage(fragment.currentMedia!!)
    }
}
