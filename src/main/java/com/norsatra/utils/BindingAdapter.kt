/*
 * Data binding adapters that turn a subscription status string into a row's background color,
 * visibility, link background and button label. Each adapter compares the string exactly and with
 * case, so unknown or differently cased values take the else branch, and null or empty input is
 * handled before the when is reached.
 */
package com.norsatra.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.norsatra.sdk.R

/**
 * Only "CANCELED", null and empty get the canceled color; "ACTIVE" and every other value get the
 * active color.
 */
@BindingAdapter("backgroundType")
fun setBackgroundColor(linearLayout: LinearLayout, status: String? = "") {
    if (status != null && status.isNotEmpty()) {
        when (status) {
            "CANCELED" ->
                linearLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        linearLayout.context,
                        R.color.color_item_subscription_status_canceld
                    )
                )
            "ACTIVE" ->
                linearLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        linearLayout.context,
                        R.color.colorButtonActive
                    )
                )
            else -> linearLayout.setBackgroundColor(
                ContextCompat.getColor(
                    linearLayout.context,
                    R.color.colorButtonActive
                )
            )
        }
    } else
        linearLayout.setBackgroundColor(
            ContextCompat.getColor(
                linearLayout.context,
                R.color.color_item_subscription_status_canceld
            )
        )
}

/**
 * Only "ACTIVE" shows the view; "CANCELED", any other status, null and empty all hide it with
 * GONE, so it takes no layout space.
 */
@BindingAdapter("visibilityState")
fun setVisibilityState(view: View, status: String? = "") {
    if (status != null && status.isNotEmpty()) {
        when (status) {
            "CANCELED" -> view.visibility = View.GONE
            "ACTIVE" -> view.visibility = View.VISIBLE
            else -> view.visibility = View.GONE
        }
    } else
        view.visibility = View.GONE
}

/**
 * The reverse of the other rule: only "CANCELED" makes the cancel-date view visible, and
 * everything else, including null, hides it.
 */
@BindingAdapter("cancelDateVisibilityState")
fun setCancelDateVisibility(view: View, status: String? = "") {
    if (status != null && status.isNotEmpty()) {
        when (status) {
            "CANCELED" -> view.visibility = View.VISIBLE
            else -> view.visibility = View.GONE
        }
    } else
        view.visibility = View.GONE

}

/**
 * Uses the inactive selector for "CANCELED", null and empty, and the active selector for all other
 * statuses, replacing any background set in the layout.
 */
@BindingAdapter("bgLinkType")
fun setLinkBg(view: View, status: String? = "") {
    if (status != null && status.isNotEmpty()) {
        when (status) {
            "CANCELED" -> view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.manage_subscriptions_inactive_selector
                )
            else -> view.background =
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.manage_subscriptions_active_selector
                )
        }
    } else
        view.background =
            ContextCompat.getDrawable(
                view.context, R.drawable.manage_subscriptions_inactive_selector
            )
}

/**
 * Only "CANCELED" and "PAUSED" change the label, to subscribe-now and resume; "COMPLETED",
 * "ACTIVE", "PAST_DUE", unknown values, null and empty all show the manage-subscription label.
 */
@BindingAdapter("labelType")
fun setlabel(tv: TextView, status: String? = "") {
    if (status != null && status.isNotEmpty()) {
        when (status) {
            "CANCELED" -> tv.text = tv.context.getText(R.string.label_subscribe_now)
            "COMPLETED" -> tv.text = tv.context.getText(R.string.label_manage_subscription)
            "PAUSED" -> tv.text = tv.context.getText(R.string.label_resume)
            "ACTIVE" -> tv.text = tv.context.getText(R.string.label_manage_subscription)
            "PAST_DUE" -> tv.text = tv.context.getText(R.string.label_manage_subscription)
            else -> tv.text = tv.context.getText(R.string.label_manage_subscription)
        }
    } else
        tv.text = tv.context.getText(R.string.label_manage_subscription)
}
