/*
 * Response body whose rating key Gson maps into a UserRatingResponseObj, which stays null when the
 * key is absent.
 */
package com.norsatra.sdk.ratings.api

import com.norsatra.sdk.ratings.entity.UserRatingResponseObj
import com.google.gson.annotations.SerializedName

data class UserRatingResponse(
    @SerializedName("rating")
    var userRatingResponseObj: UserRatingResponseObj? = null
)
