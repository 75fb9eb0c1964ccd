/*
 * Enumerates two credential kinds, PASSWORD and PIN.
 */
package com.norsatra.sdk.authentication

enum class AuthenticationType {
    PASSWORD, PIN
}
