package com.norsatra.utils

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object ThemeUtils {

    /**
     * Tints the given drawable itself, so callers keep using the same instance; mutate it first
     * if its state is shared.
     */
    fun tintDrawable(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(drawable, color)
    }
}
