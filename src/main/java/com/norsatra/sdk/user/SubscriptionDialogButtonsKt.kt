/*
 * Maps a subscription status string to the localized message and the button labels shown for it,
 * reading every text from Android string resources through the given context. Both functions
 * recognise the same five status values, use a default for any other string, and treat a null
 * status as not subscribed. The JvmName annotation lets Java callers reach these as static methods
 * of SubscriptionDialogButtonsKt.
 */
@file:JvmName("SubscriptionDialogButtonsKt")

package com.norsatra.sdk.user

import android.content.Context
import com.norsatra.sdk.R

/**
 * Matching is exact and case-sensitive, so "paused" gets the default message, not the paused one.
 */
fun getMessageForStatus(context: Context, status: String?): String {
    return status?.let {
        when (it) {
            "PAUSED" -> context.getString(R.string.str_message_paused)
            "CANCELED" -> context.getString(R.string.str_message_canceled)
            "COMPLETED" -> context.getString(R.string.str_message_completed)
            "ACTIVE" -> context.getString(R.string.str_message_active)
            "PAST_DUE" -> context.getString(R.string.str_message_past_due)
            else -> context.getString(R.string.str_message_default)
        }
    } ?: context.getString(R.string.str_message_notsubscribed)
}

fun getButtonsForStatus(context: Context, status: String?): SubscriptionDialogButtons {
    return status?.let {
        when (it) {
            "PAUSED" -> SubscriptionDialogButtons(context.getString(R.string.positive_button_paused), context.getString(R.string.negative_button_paused))
            "CANCELED" -> SubscriptionDialogButtons(context.getString(R.string.positive_button_canceled), context.getString(R.string.negative_button_canceled))
            "COMPLETED" -> SubscriptionDialogButtons(context.getString(R.string.positive_button_completed), context.getString(R.string.negative_button_completed))
            "ACTIVE" -> SubscriptionDialogButtons(context.getString(R.string.positive_button_active), context.getString(R.string.negative_button_active))
            "PAST_DUE" -> SubscriptionDialogButtons(context.getString(R.string.positive_button_past_due), context.getString(R.string.negative_button_past_due))
            else -> SubscriptionDialogButtons(context.getString(R.string.subscribe_button), context.getString(R.string.cancel_button))
        }
    } ?: SubscriptionDialogButtons(context.getString(R.string.positive_button_notsubscribed), context.getString(R.string.negative_button_canceled))
}
