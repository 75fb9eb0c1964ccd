/*
 * Holds one subscription record that Gson maps from snake_case JSON keys onto Kotlin properties.
 */
package com.norsatra.sdk.user.repository

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so missing keys stay null; amounts and dates stay
 * unparsed strings.
 */
data class UserSubscriptions(
    @SerializedName("product_id")
    var productId: Int? = null,
    @SerializedName("product_name")
    var productName: String? = null,
    @SerializedName("initial_amount")
    var initialAmount: String? = null,
    @SerializedName("recurring_amount")
    var recurringAmount: String? = null,
    @SerializedName("next_bill_date")
    var nextBillDate: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("canceled_date")
    var canceledDate: String? = null,
    @SerializedName("link")
    var link: String? = null,
)
