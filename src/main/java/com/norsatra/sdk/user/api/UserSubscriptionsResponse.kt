/*
 * Every parameter has a default, so a missing "subscriptions" key leaves an empty list and the
 * link stays null.
 */
package com.norsatra.sdk.user.api

import com.norsatra.sdk.user.repository.UserSubscriptions
import com.google.gson.annotations.SerializedName

data class UserSubscriptionsResponse(
        @SerializedName("subscriptions")
        var usersubscriptions: ArrayList<UserSubscriptions> = ArrayList(),
        @SerializedName("no_subscription_link")
        var noSubscriptionLink: String? = null

)
