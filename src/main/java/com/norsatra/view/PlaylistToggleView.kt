/*
 * Builds a horizontal, vertically centred row holding an icon and a label inflated from a layout
 * resource, with a playlist vector icon tinted by a stored colour. The constructor inflates and
 * binds the children, then loads the drawable. The icon is only placed into iconView when
 * setColorStates calls updateView.
 */
package com.norsatra.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.norsatra.R
import com.norsatra.utils.ThemeUtils

class PlaylistToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var iconView: ImageView
    lateinit var textView: TextView

    private var mDefaultColor: Int = ContextCompat.getColor(context, android.R.color.darker_gray)
    private lateinit var playlistDrawable: Drawable

    init {
        // Passing this as the root attaches the inflated children here, so the findViewById
        // lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_toggle_playlist, this)
        iconView = findViewById(R.id.icon_view)
        textView = findViewById(R.id.text_view)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        initDrawables()
    }

    private fun initDrawables() {
        val resources = resources
        playlistDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_playlist_plus, null)!!
        // Mutating gives this drawable its own state, so tinting it does not recolour other users
        // of the same resource.
        playlistDrawable.mutate()
    }

    private fun updateView() {
        ThemeUtils.tintDrawable(playlistDrawable, mDefaultColor)
        iconView.setImageDrawable(playlistDrawable)
    }

    /**
     * Stores the default colour and immediately re-tints and reassigns the icon.
     */
    fun setColorStates(defaultColor: Int, selectedColor: Int) {
        mDefaultColor = defaultColor
        updateView()
    }
}
