/*
 * Request body that wraps a UserRating under the JSON key rating for create and update calls.
 */
package com.norsatra.sdk.ratings.api

import com.norsatra.sdk.ratings.entity.UserRating
import com.google.gson.annotations.SerializedName

data class UserRatingRequest(
    @SerializedName("rating")
    var userRating : UserRating? = null
)
