/*
 * Draws a text label of at most two lines on a rounded rectangle filled with its own paint.
 * Construction reads an initial string from the layout attributes, then sets the font style, size,
 * white text colour and equal padding. setBackgroundColor recolours that paint instead of the view
 * background. onDraw paints the rectangle first so the text drawn by the superclass sits on top.
 */
package com.norsatra.home.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.norsatra.R

class DescriptionView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mCornerRadius = 0f

    init {
        init()
    }

    private fun init() {
        val resources = context.resources

        mCornerRadius = resources.getDimension(R.dimen.view_new_flag_corner_radius)

        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.NumberOfItemsView
        )
        val description = ta.getString(0)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        mBackgroundPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)

        setDescription(description)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.StyleTextWithLightFont)
        } else {
            setTextAppearance(context, R.style.StyleTextWithLightFont)
        }

        // Dividing the pixel dimension by density and setting the result in sp gives back the same
        // pixel size at the default font scale. For example, 24px at density 2 becomes 12sp, which
        // is 24px again, while larger user font scales still enlarge the text.
        val textSize =
            resources.getDimension(R.dimen.view_new_flag_text_size) / resources.displayMetrics.density
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        setTextColor(Color.WHITE)
        val padding = resources.getDimensionPixelSize(R.dimen.view_new_flag_padding)
        setPadding(padding, padding, padding, padding)

        ta.recycle()
    }

    override fun setBackgroundColor(color: Int) {
        mBackgroundPaint.color = color
        invalidate()
    }

    fun setDescription(description: String?) {
        setText(description)
    }

    override fun onDraw(canvas: Canvas) {
        val r = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(r, mCornerRadius, mCornerRadius, mBackgroundPaint)
        super.onDraw(canvas)
    }
}
