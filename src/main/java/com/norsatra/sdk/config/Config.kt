package com.norsatra.sdk.config

import com.google.gson.annotations.SerializedName

/**
 * The account's app configuration: links to its legal and help pages.
 */
data class Config(
    @SerializedName("terms_of_service") var termsOfService: String?,
    @SerializedName("privacy_policy") var privacyPolicy: String?,
    @SerializedName("faq") var faq: String?
)
