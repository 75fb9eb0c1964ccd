/*
 * Holds positive and negative button labels for a subscription status dialog.
 */
package com.norsatra.sdk.user

data class SubscriptionDialogButtons(
        val positiveText: String,
        val negativeText: String
)
