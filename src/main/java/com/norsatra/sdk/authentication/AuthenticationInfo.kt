/*
 * Token data that Gson maps from snake_case JSON keys: access and refresh tokens, token type,
 * expiry and creation time; the last two default to 0 when a Kotlin constructor call omits them.
 */
package com.norsatra.sdk.authentication

import com.google.gson.annotations.SerializedName

data class AuthenticationInfo(
        @SerializedName("access_token")
        var accessToken: String,
        @SerializedName("refresh_token")
        var refreshToken: String,
        @SerializedName("token_type")
        var tokenType: String,
        @SerializedName("expires_in")
        var expiresIn: Long = 0,
        @SerializedName("created_at")
        var createdAt: Long = 0

)
