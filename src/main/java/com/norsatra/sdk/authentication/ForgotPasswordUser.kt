/*
 * Gson model sending email, merchant_id and location; location is nullable and may be sent as
 * null.
 */
package com.norsatra.sdk.authentication

import com.google.gson.annotations.SerializedName

data class ForgotPasswordUser(@SerializedName("email") val email: String,
                              @SerializedName("merchant_id") val merchant_id: Int,
                              @SerializedName("location") val location: String?)
