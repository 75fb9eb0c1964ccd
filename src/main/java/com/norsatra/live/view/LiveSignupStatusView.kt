/*
 * Shows one of four signup states on a button. setStatus pulls the text color and background from
 * the state's style resource, sets the label, and disables the button for FULL and ENDED. Every
 * new instance starts as REGISTERED.
 */
package com.norsatra.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import com.norsatra.live.R

class LiveSignupStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    enum class Status(val textId: Int, @StyleRes val styleId: Int, @DrawableRes val background: Int) {
        SIGN_ME_UP(R.string.sign_me_up, R.style.BG_TRANSPARENT_EF_WHITE_BORDR_WHITE_LIGHT_CURVE_TV_WHITE_PURPLE, R.drawable.live_sign_me_up_background),
        FULL(R.string.full, R.style.BG_WHITE_EF_TRANSPARENT_BORDR_WHITE_LIGHT_CURVE_TV_PURPLE_WHITE, R.drawable.live_inactive_background),
        ENDED(R.string.ended, R.style.BG_WHITE_EF_TRANSPARENT_BORDR_WHITE_LIGHT_CURVE_TV_PURPLE_WHITE, R.drawable.live_inactive_background),
        REGISTERED(R.string.youre_in, R.style.BG_WHITE_EF_TRANSPARENT_BORDR_WHITE_LIGHT_CURVE_TV_PURPLE_WHITE, R.drawable.live_active_background)
    }

    /**
     * This runs after the AppCompat constructor, so even a button inflated from XML shows the
     * REGISTERED look until a caller sets another status.
     */
    init {
        setStatus(Status.REGISTERED)
    }

    fun setStatus(status: Status) {
        // read text color and background from the status style
        context.obtainStyledAttributes(status.styleId , intArrayOf(
            android.R.attr.textColor,
            android.R.attr.background
        )).apply {
            // Index 0 is textColor and index 1 is background, matching the order of the attribute
            // array above; a style with no background yields id 0, which clears the background.
            try {
                getColorStateList(0).also { colorStateList ->
                    setTextColor(colorStateList)
                }
                getResourceId(1, 0).also { resId ->
                    setBackgroundResource(resId)
                }
            } finally {
                // TypedArray instances are pooled, so recycle sits in finally and still runs if a
                // read throws.
                recycle()
            }
        }
        isEnabled = status != Status.FULL && status != Status.ENDED

        setText(context.getString(status.textId))
        isAllCaps = true
    }
}
