/*
 * Carries the sign-in input; secret holds either a password or a PIN, depending on
 * authenticationType.
 */
package com.norsatra.sdk.authentication.repository

import com.norsatra.sdk.authentication.AuthenticationType

data class AuthenticationUser(
    val email: String,
    val secret: String,
    val authenticationType: AuthenticationType,
    val accountId: Int,
    var location: String?,
)
