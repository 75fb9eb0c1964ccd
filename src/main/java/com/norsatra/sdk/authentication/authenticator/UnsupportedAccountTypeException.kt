/*
 * Fixed-code authenticator failure raised when an account type or token type is rejected.
 */
package com.norsatra.sdk.authentication.authenticator

class UnsupportedAccountTypeException : AuthenticatorException(
    6,
    "Unsupported account type"
) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
