/*
 * Retrofit description of the SDK's authentication HTTP calls, all suspend POSTs that must run
 * inside a coroutine. Three of the four calls share one form-encoded token path and differ only in
 * the grant_type value and the credential fields sent with it. The password-reset call sends a
 * serialized body to its own path instead. Every call returns a Retrofit Response, so callers read
 * the HTTP status and error body themselves rather than catching exceptions for non-2xx replies.
 */
package com.norsatra.sdk.authentication.api

import com.norsatra.sdk.authentication.AuthenticationInfo
import com.norsatra.sdk.authentication.ForgotPasswordBody
import com.norsatra.sdk.authentication.ForgotPasswordResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthenticationApi {

    companion object {
        /**
         * Both paths are relative, so they resolve against the base URL of the Retrofit instance
         * that creates this interface.
         */
        private const val URL_AUTHENTICATION_PASSWORD = "oauth/token"
        private const val URL_FORGOT_PASSWORD = "api/apps/v3/password"
    }

    @POST(URL_FORGOT_PASSWORD)
    suspend fun forgotPassword(@Body body: ForgotPasswordBody): Response<ForgotPasswordResponse>

    @POST(URL_AUTHENTICATION_PASSWORD)
    @FormUrlEncoded
    suspend fun authenticateWithPassword(
        @Field("grant_type") grantType: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("account_id") accountId: Int,
        @Field("location") location: String? = null
    ): Response<AuthenticationInfo>

    @POST(URL_AUTHENTICATION_PASSWORD)
    @FormUrlEncoded
    suspend fun authenticateWithPin(
        @Field("grant_type") grantType: String,
        @Field("email") email: String,
        @Field("pin") pin: String,
        @Field("account_id") accountId: Int
    ): Response<AuthenticationInfo>

    @POST(URL_AUTHENTICATION_PASSWORD)
    @FormUrlEncoded
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Response<AuthenticationInfo>

}
