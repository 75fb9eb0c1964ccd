package com.norsatra.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norsatra.R

/**
 * The favourite toggle of the detail screens, sibling of PlaylistToggleView. Its icon follows the
 * view's selected state (isSelected = favourite); the owner handles clicks.
 */
class FavoriteToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_toggle_favorite, this)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
