/*
 * Draws a "resume live" badge with a rounded fixed-color background, a colored dot at the left and
 * the label in uppercase white text. init() widens the left padding so the text clears the dot.
 * onDraw paints the background and the dot before the text.
 */
package com.norsatra.home.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.norsatra.R
import java.util.Locale

class ResumeLiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val mBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mCornerRadius = 0f
    private var mPadding = 0
    private val mCircleLiveColor = Color.parseColor("#FF0000")

    init {
        init()
    }

    private fun init() {
        val res = context.resources
        mCornerRadius = res.getDimension(R.dimen.view_live_flag_corner_radius)
        mBackgroundPaint.color = Color.parseColor("#000000")
        mCirclePaint.color = mCircleLiveColor
        // The label is uppercased with the device's default locale.
        setText(context.getString(R.string.text_resume_live).toUpperCase(Locale.getDefault()))
        val textSize = res.getDimension(R.dimen.view_live_flag_text_size)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize / res.displayMetrics.density)
        setTextColor(Color.WHITE)
        mPadding = res.getDimensionPixelSize(R.dimen.view_live_flag_padding)
        // Left padding is the extra left dimension plus the common padding, which leaves room for
        // the dot; the other three sides use the common padding alone.
        setPadding(
            res.getDimensionPixelSize(R.dimen.view_live_flag_padding_left) + mPadding,
            mPadding,
            mPadding,
            mPadding
        )
        invalidate()
    }

    override fun setBackgroundColor(color: Int) {
        mBackgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mBackgroundPaint)
        // Live indicator dot in the extra left padding
        canvas.drawCircle(
            ((height / 2) - (mPadding / 2)).toFloat(),
            (height / 2).toFloat(),
            ((height / 2) - (mPadding * 2)).toFloat(),
            mCirclePaint
        )


        super.onDraw(canvas)
    }
}
