package com.norsatra.utils

import android.content.Context
import kotlin.math.roundToInt

object DimenUtils {
    /**
     * Density-independent pixels to pixels on this screen, rounded.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
