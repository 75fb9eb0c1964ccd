/*
 * Two grant types, each paired with a lowercase string in value.
 */
package com.norsatra.sdk.authentication.repository

enum class GrantType(val value: String) {
    PASSWORD("password"),
    REFRESH_TOKEN("refresh_token")
}
