package com.norsatra.sdk.ratings.repository

import com.norsatra.sdk.IVResult
import com.norsatra.sdk.ratings.api.UserRatingRequest
import com.norsatra.sdk.ratings.entity.UserRatingResponseObj

/**
 * Interface representing various methods for dealing with User Ratings
 */
interface RatingRepository {
    /**
     * The suspendable function to create a rating
     * @param userRatingRequest a [UserRatingRequest] instance
     * @return an [IVResult] class wrapping [UserRatingResponseObj]
     */
    suspend fun createRating(userRatingRequest: UserRatingRequest): IVResult<UserRatingResponseObj>

    /**
     * The suspendable function to update a rating
     * @param userRatingRequest a [UserRatingRequest] instance
     * @param userRatingId Int ID of the user rating to be updated
     * @return an [IVResult] class wrapping [UserRatingResponseObj]
     */
    suspend fun updateRating(userRatingRequest: UserRatingRequest, userRatingId: Int): IVResult<UserRatingResponseObj>

    /**
     * The suspendable function to delete a rating
     * @param userRatingId Int ID of the user rating to be deleted
     * @return an [IVResult] class carrying only the status and error
     */
    suspend fun deleteRating(userRatingId: Int): IVResult<Void>
}
