/*
 * Shows a pluralized media-count label on a rounded primary-color badge. The count is read from
 * the media_count XML attribute at construction, and setNumberOfItems can replace it later.
 * Drawing puts the background first and the text on top.
 */
package com.norsatra.home.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.norsatra.R

/**
 * attrs is kept as a property so init() can read the XML attributes after construction.
 */
class NumberOfItemsView @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mCornerRadius = 0f
    private val mBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        init()
    }

    private fun init() {
        val res = context.resources
        mCornerRadius = res.getDimension(R.dimen.view_new_flag_corner_radius)

        val array = context.obtainStyledAttributes(attrs, R.styleable.NumberOfItemsView)
        // Falls back to 0 when the attribute is absent, which produces the label for a zero count.
        val mediaCount = array.getInt(R.styleable.NumberOfItemsView_media_count, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.StyleTextWithLightFont)
        } else {
            setTextAppearance(context, R.style.StyleTextWithLightFont)
        }
        mBackgroundPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)

        setNumberOfItems(mediaCount)

        val textSize = res.getDimension(R.dimen.view_new_flag_text_size)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize / res.displayMetrics.density)
        setTextColor(Color.WHITE)
        val p = res.getDimensionPixelSize(R.dimen.view_new_flag_padding)
        setPadding(p, p, p, p)

        // The typed array is recycled last, after its only read above.
        array.recycle()
    }

    override fun setBackgroundColor(color: Int) {
        mBackgroundPaint.color = color
        invalidate()
    }

    /**
     * The count both picks the plural form for the current locale and fills the string's format
     * argument, so 1 and 5 can get different wording, each with its number inserted.
     */
    fun setNumberOfItems(mediaCount: Int) {
        setText(
            context.resources.getQuantityString(
                R.plurals.text_media_items_total, mediaCount, mediaCount
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mBackgroundPaint)
        super.onDraw(canvas)
    }
}
