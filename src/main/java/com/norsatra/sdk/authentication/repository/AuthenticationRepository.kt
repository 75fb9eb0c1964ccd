/*
 * Declares the suspend operations for signing in, exchanging a refresh token and requesting a
 * password reset, each returning its outcome wrapped in an IVResult.
 */
package com.norsatra.sdk.authentication.repository

import com.norsatra.sdk.IVResult
import com.norsatra.sdk.authentication.AuthenticationInfo
import com.norsatra.sdk.authentication.ForgotPasswordBody
import com.norsatra.sdk.authentication.ForgotPasswordResponse

interface AuthenticationRepository {
    suspend fun authenticate(user: AuthenticationUser): IVResult<AuthenticationInfo>
    suspend fun refreshToken(refreshToken: String): IVResult<AuthenticationInfo>
    suspend fun forgotPassword(user: ForgotPasswordBody): IVResult<ForgotPasswordResponse>
}
