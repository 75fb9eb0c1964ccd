/*
 * Draws a horizontal bar with a light fixed-color track across the full width and a filled segment
 * from the left whose length follows a percent value. Each constructor sets up the paints.
 * setProgressColor and setPercent update state and call invalidate, and onDraw rebuilds both
 * rectangles from the current size on every draw.
 */
package com.norsatra.home.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.norsatra.R

class SimpleHorizontalProgressBarView : View {

    private val mBackgroundColor = Color.parseColor("#E2E2E2")
    private var mProgressColor: Int? = null

    private val mBackgroundPaint: Paint = Paint()
    private val mPaint: Paint = Paint()

    private var mPercent = 0.0

    constructor(context: Context)
            : super(context) {
        initBackgroundPaint()
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        initBackgroundPaint()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initBackgroundPaint()
    }

    /**
     * Both paints get their colors here, so drawing works even if setProgressColor is never
     * called.
     */
    private fun initBackgroundPaint() {
        mBackgroundPaint.color = mBackgroundColor
        mProgressColor = ContextCompat.getColor(context, R.color.colorPrimary)
        mPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    fun setProgressColor(progressColor: Int) {
        mProgressColor = progressColor
        mPaint.color = progressColor
        invalidate()
    }

    fun setPercent(percent: Double) {
        mPercent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRect(Rect(0, 0, width, height), mBackgroundPaint)

        // mPercent is on a 0..100 scale
        val pR = (width * mPercent / 100).toInt()
        // pR is width times percent over 100, truncated to whole pixels; width 300 at 25 fills 75
        // pixels, and width 200 at 33.3 fills 66.
        canvas.drawRect(Rect(0, 0, pR, height), mPaint)
    }
}
