/*
 * Exception that packs an error code and message into an AccountManager-style error Bundle, so
 * authenticator methods can return it directly as their failure result.
 */
package com.norsatra.sdk.authentication.authenticator

import android.accounts.AccountManager
import android.os.Bundle

/**
 * The message is not passed to Exception(), so getMessage() is null; the text exists only in
 * failureBundle.
 */
open class AuthenticatorException(code: Int, errorMsg: String) : Exception() {

    companion object {
        private const val serialVersionUID = 1L
    }

    val failureBundle = Bundle()

    init {
        failureBundle.apply {
            putInt(AccountManager.KEY_ERROR_CODE, code)
            putString(AccountManager.KEY_ERROR_MESSAGE, errorMsg)
        }
    }
}
