/*
 * Gson request body that nests a ForgotPasswordUser under the JSON key "user".
 */
package com.norsatra.sdk.authentication

import com.google.gson.annotations.SerializedName

data class ForgotPasswordBody(@SerializedName("user") val user: ForgotPasswordUser)
