/*
 * Binds a percent attribute to the bar, hiding the bar for values at or below zero.
 */
@file:JvmName("SimpleHorizontalProgressBarViewKt")

package com.norsatra.home.view.custom

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("percent")
fun SimpleHorizontalProgressBarView.setPercent(percent: Double) {
    setVisibility(if (percent > 0) View.VISIBLE else View.GONE)
    // A member function wins over an extension with the same signature, so this calls the view's
    // own setPercent, not this adapter.
    if (percent > 0) this.setPercent(percent)
}
