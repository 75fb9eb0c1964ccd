/*
 * Gson response model whose "user" value is kept untyped as Any.
 */
package com.norsatra.sdk.authentication

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(@SerializedName("user") val user: Any)
