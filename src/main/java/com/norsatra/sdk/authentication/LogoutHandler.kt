/*
 * Single-method callback contract; implementers decide how sign-out and the return to the login
 * screen happen.
 */
package com.norsatra.sdk.authentication

interface LogoutHandler {
    fun logoutAndRedirectToLogin()
}
