/*
 * Turns ratings API responses into IVResult values. Create and update each call the API and, on an
 * HTTP success, log an analytics event built from the request's rating fields before wrapping the
 * body's rating object through createResult. Their failures carry the error from getError. Delete
 * skips analytics and builds its result directly, with no data in either case.
 */
package com.norsatra.sdk.ratings.repository

import android.os.Bundle
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.ratings.api.RatingsApi
import com.norsatra.sdk.ratings.api.UserRatingRequest
import com.norsatra.sdk.ratings.entity.UserRatingResponseObj
import com.norsatra.sdk.utils.getError

/**
 * Implementation of [RatingRepository] interface
 * @property api [RatingsApi] - Retrofit interface via which operations are performed
 */
internal class RatingRepositoryImpl(
    private val api: RatingsApi
) : RatingRepository {

    override suspend fun createRating(userRatingRequest: UserRatingRequest): IVResult<UserRatingResponseObj> {
        val response = api.createRating(userRatingRequest)
        return if(response.isSuccessful) {
            val data = response.body()
            val analyticsBundle = Bundle()
            // Each field is added only when non-null, so a request without a userRating logs an
            // empty bundle; the reference id is stored under the key mediaId.
            userRatingRequest.userRating?.rating?.let { analyticsBundle.putInt("rating", it) }
            userRatingRequest.userRating?.referenceType?.let { analyticsBundle.putString("referenceType", it) }
            userRatingRequest.userRating?.referenceId?.let { analyticsBundle.putLong("mediaId", it) }
            // The analytics event is logged only after the API call succeeds, and before the
            // result is built.
            IVSDK.analyticsLogger.trackMediaRating(analyticsBundle)
            // An HTTP success with a missing body or a missing userRatingResponseObj still yields
            // ERROR status, because createResult treats null data as failure.
            createResult(data?.userRatingResponseObj)
        } else {
            createResult(error = response.getError())
        }
    }

    override suspend fun updateRating(userRatingRequest: UserRatingRequest, userRatingId: Int): IVResult<UserRatingResponseObj> {
        val response = api.updateRating(userRatingId, userRatingRequest)
        return if(response.isSuccessful) {
            val data = response.body()
            val analyticsBundle = Bundle()
            // Unlike create, the update event also carries the id of the rating being changed.
            analyticsBundle.putInt("userRatingId", userRatingId)
            userRatingRequest.userRating?.rating?.let { analyticsBundle.putInt("rating", it) }
            userRatingRequest.userRating?.referenceType?.let { analyticsBundle.putString("referenceType", it) }
            userRatingRequest.userRating?.referenceId?.let { analyticsBundle.putLong("mediaId", it) }
            IVSDK.analyticsLogger.trackMediaRating(analyticsBundle)
            createResult(data?.userRatingResponseObj)
        } else {
            createResult(error = response.getError())
        }
    }

    override suspend fun deleteRating(userRatingId: Int): IVResult<Void> {
        val response = api.deleteRating(userRatingId)
        return if(response.isSuccessful) {
            // Success here depends only on the HTTP status; the response body is never read.
            IVResult(
                data = null,
                status = IVResultStatus.SUCCESSFUL,
                error = null
            )
        } else {
            IVResult(
                data = null,
                status = IVResultStatus.ERROR,
                error = response.getError()
            )
        }
    }

    /**
     * Create [IVResult] bundling the [UserRatingResponseObj] and successful status or an
     * [Error] with the error status
     * @param responseObj [UserRatingResponseObj] - data object bundled to the result
     * @param error [Error] - error pushed in
     */
    private fun createResult(responseObj: UserRatingResponseObj? = null, error: Error? = null): IVResult<UserRatingResponseObj> {
        return IVResult(
            data = responseObj,
            status = IVResultStatus.SUCCESSFUL.takeIf {
                // Success needs both no error and non-null data; for example, createResult(null,
                // null) gives ERROR with a null error.
                error == null && responseObj != null
            } ?: IVResultStatus.ERROR,
            error = error
        )
    }

}
