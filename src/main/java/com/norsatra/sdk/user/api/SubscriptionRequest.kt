/*
 * Body for the store subscription check, which sends the source system, email, password and
 * location as JSON strings.
 */
package com.norsatra.sdk.user.api

import com.google.gson.annotations.SerializedName

data class SubscriptionRequest(
    @SerializedName("src_system") val src_system: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("location") val location: String
)
