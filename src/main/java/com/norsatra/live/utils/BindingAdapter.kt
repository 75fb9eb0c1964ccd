/*
 * Data-binding adapters for XML layouts: one loads an image URL into an ImageView through Coil's
 * shared loader with a fade-in, the other restyles a Button with one of two styles chosen by
 * registration id.
 */
package com.norsatra.live.utils

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.norsatra.sdk.R

/**
 * The Disposable returned by enqueue is not kept, hence the CheckResult suppression.
 */
@SuppressLint("CheckResult")
@BindingAdapter("android:imageUrl")
fun setImage(view: ImageView, imageUrl: String?) {
    val loader: ImageLoader = Coil.imageLoader(view.context)
    // crossfade(500) sets a 500 ms fade, so the earlier crossfade(true) adds nothing.
    val request: ImageRequest = ImageRequest.Builder(view.context)
        .data(imageUrl)
        .target(view)
        .crossfade(true)
        .crossfade(500)
        .build()
    loader.enqueue(request)
}

@BindingAdapter("dynamicStyle")
fun setDynamicStyle(view: Button, registrationId: Long) {
    // Unregistered streams (id 0) get the outlined style, registered ones the filled style
    val currentTheme =
        if (registrationId == 0.toLong()) R.style.BG_WHITE_EF_PURPLE_BORDR_PURPLE_LIGHT_CURVE_TV_PURPLE_WHITE else
            R.style.BG_PURPLE_EF_WHITE_BORDR_PURPLE_BEF_WHITE_LIGHT_CURVE_TV_WHITE_PURPLE
    // Only textColor and background are read, and the indexes 0 and 1 below follow this array's
    // order.
    val typedArray = view.context.obtainStyledAttributes(
        currentTheme, intArrayOf(
            android.R.attr.textColor,
            android.R.attr.background
        )
    )
    try {
        val wantedTextColor = typedArray.getColorStateList(0)
        val wantedBackgroundColor = typedArray.getResourceId(1, 0)
        view.setTextColor(wantedTextColor)
        view.setBackgroundResource(wantedBackgroundColor)
    } finally {
        // Recycling in finally releases the TypedArray even if a setter throws.
        typedArray.recycle()
    }
}
