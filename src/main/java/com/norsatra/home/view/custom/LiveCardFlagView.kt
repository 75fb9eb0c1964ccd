/*
 * Draws a live badge: an uppercased, localized live label on a rounded rectangle, with a status
 * dot at its left edge whose colour shows whether the stream is on air. setStatus stores the state
 * and picks the dot colour. setCircleOffColor re-applies the stored state so a new off colour
 * takes effect at once. onDraw paints the rectangle, then the dot, then lets the superclass draw
 * the text over both.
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
import com.norsatra.sdk.live.entity.StreamState
import java.util.Locale

class LiveCardFlagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mCornerRadius = 0f
    private var mPadding = 0

    private var mCircleOffColor: Int = Color.parseColor("#FFFFFF")
    private val mCircleLiveColor: Int = Color.parseColor("#FF0000")

    private var mStreamStatus: StreamState? = null

    init {
        init()
    }

    private fun init() {
        val resources = context.resources

        mCornerRadius = resources.getDimension(R.dimen.view_live_flag_corner_radius)
        mBackgroundPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        mCirclePaint.color = Color.parseColor("#FFFFFF")

        val text = context.getString(R.string.text_live).uppercase(Locale.getDefault())

        setText(text)

        // As in other flag views, the pixel dimension divided by density and set in sp keeps the
        // same pixel size at the default font scale.
        val textSize =
            resources.getDimension(R.dimen.view_live_flag_text_size) / resources.displayMetrics.density
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        setTextColor(Color.WHITE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.StyleTextWithBoldFont)
        } else {
            setTextAppearance(context, R.style.StyleTextWithBoldFont)
        }

        mPadding = resources.getDimensionPixelSize(R.dimen.view_live_flag_padding)
        val paddingLeft = resources.getDimensionPixelSize(R.dimen.view_live_flag_padding_left)
        // The extra left padding leaves room for the dot so the text starts to its right.
        setPadding(mPadding + paddingLeft, mPadding, mPadding, mPadding)
    }

    override fun setBackgroundColor(color: Int) {
        mBackgroundPaint.color = color
        invalidate()
    }

    fun setCircleOffColor(color: Int) {
        mCircleOffColor = color
        setStatus(mStreamStatus)
    }

    override fun onDraw(canvas: Canvas) {
        val r = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(r, mCornerRadius, mCornerRadius, mBackgroundPaint)
        // With integer division, a height of 40 and an mPadding of 4 give a centre at (18, 20) and
        // a radius of 12.
        canvas.drawCircle(
            (height / 2 - mPadding / 2).toFloat(),
            (height / 2).toFloat(),
            (height / 2 - mPadding * 2).toFloat(),
            mCirclePaint
        )
        super.onDraw(canvas)
    }

    fun setStatus(status: StreamState?) {
        mStreamStatus = status

        // Only ON_AIR selects the live colour; every other state, and null, uses the off colour.
        if (status === StreamState.ON_AIR) {
            mCirclePaint.color = mCircleLiveColor
        } else {
            mCirclePaint.color = mCircleOffColor
        }

        invalidate()
    }
}
