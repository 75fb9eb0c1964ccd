/*
 * Draws a rounded badge in the primary color behind a fixed white "new" label, taking radius, text
 * size and padding from dimension resources. onDraw paints the background before the text.
 * setBackgroundColor recolors that paint rather than the view's own background.
 */
package com.norsatra.home.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.norsatra.R

class NewCardFlagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mCornerRadius = 0f
    private val mBackgroundPaint: Paint

    init {
        // The paint is assigned before init() runs, because init() sets the paint's color and
        // would otherwise find it unassigned.
        mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        init()
    }

    private fun init() {
        val res = context.resources
        mCornerRadius = res.getDimension(R.dimen.view_new_flag_corner_radius)
        mBackgroundPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        setText(context.getString(R.string.text_new))
        val textSize = res.getDimension(R.dimen.view_new_flag_text_size)
        // Converts the pixel dimension back to dp and applies it as sp, so the size follows the
        // user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize / res.displayMetrics.density)
        setTextColor(Color.WHITE)
        val p = res.getDimensionPixelSize(R.dimen.view_new_flag_padding)
        setPadding(p, p, p, p)
    }

    override fun setBackgroundColor(color: Int) {
        mBackgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mBackgroundPaint)
        super.onDraw(canvas)
    }
}
