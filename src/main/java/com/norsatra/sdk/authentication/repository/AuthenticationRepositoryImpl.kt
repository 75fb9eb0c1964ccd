/*
 * Implements the repository by forwarding each call to AuthenticationApi and converting the
 * response with toIVResult. authenticate chooses the endpoint from the user's authenticationType.
 * PASSWORD sends the email, secret, account id and location to the password endpoint, while PIN
 * sends the email, secret and account id to the PIN endpoint. The class holds no state apart from
 * the api, so calls are independent of each other.
 */
package com.norsatra.sdk.authentication.repository

import com.norsatra.sdk.IVResult
import com.norsatra.sdk.authentication.AuthenticationInfo
import com.norsatra.sdk.authentication.AuthenticationType
import com.norsatra.sdk.authentication.ForgotPasswordBody
import com.norsatra.sdk.authentication.ForgotPasswordResponse
import com.norsatra.sdk.authentication.api.AuthenticationApi
import com.norsatra.sdk.utils.toIVResult

class AuthenticationRepositoryImpl(
    private val api: AuthenticationApi
) : AuthenticationRepository {

    override suspend fun authenticate(user: AuthenticationUser): IVResult<AuthenticationInfo> {
        // The when has no else branch, so adding a constant to AuthenticationType will stop this
        // from compiling until a matching branch is added.
        return when (user.authenticationType) {
            AuthenticationType.PASSWORD -> authenticateWithPassword(
                user.email,
                user.secret,
                user.accountId,
                user.location,
            )
            AuthenticationType.PIN -> authenticateWithPin(
                user.email,
                user.secret,
                user.accountId,
            )
        }
    }

    private suspend fun authenticateWithPassword(
        email: String,
        password: String,
        accountId: Int,
        location: String?,
    ): IVResult<AuthenticationInfo> =

        api
            .authenticateWithPassword(
                GrantType.PASSWORD.value,
                email,
                password,
                accountId,
                location,
                )
            .toIVResult()

    /**
     * The PIN flow sends the same GrantType.PASSWORD value as the password flow; the two differ
     * only in endpoint and in leaving out location.
     */
    private suspend fun authenticateWithPin(
        email: String,
        pin: String,
        accountId: Int,
    ): IVResult<AuthenticationInfo> =

        api
            .authenticateWithPin(
                GrantType.PASSWORD.value,
                email,
                pin,
                accountId,

                )
            .toIVResult()

    override suspend fun refreshToken(
        refreshToken: String
    ): IVResult<AuthenticationInfo> {

        // Uses the REFRESH_TOKEN grant type, and sends only the stored refresh token rather than
        // user credentials.
        return api
            .refreshToken(GrantType.REFRESH_TOKEN.value, refreshToken)
            .toIVResult()
    }

    override suspend fun forgotPassword(
        user: ForgotPasswordBody
    ): IVResult<ForgotPasswordResponse> {

        return api
            .forgotPassword(user)
            .toIVResult()
    }

}
