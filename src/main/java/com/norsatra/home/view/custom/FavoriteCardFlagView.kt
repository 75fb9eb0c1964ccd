/*
 * Draws a corner flag for a card: a right triangle filling the lower-right half of the view, with
 * a heart drawable in that area. The triangle path and the heart bounds depend on the current
 * width and height. Both are rebuilt on measure, on size change and on a colour change. onDraw
 * fills the path with the background paint and draws the heart over it. setDrawableColor tints the
 * heart through a colour filter but requests no redraw itself.
 */
package com.norsatra.home.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.norsatra.R

class FavoriteCardFlagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "FavoriteCardFlagView"
    }

    private var mBackgroundColor = ContextCompat.getColor(getContext(), R.color.colorPrimary)
    private val mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBackgroundPath = Path()
    private var mFavoriteDrawable: Drawable? = null

    init {
        init()
    }

    private fun init() {
        mFavoriteDrawable = VectorDrawableCompat.create(
            context.resources,
            R.drawable.ic_favorite_heart_selected_white, null
        )
        mBackgroundPaint.color = mBackgroundColor
        // A FrameLayout skips onDraw unless told otherwise, and the triangle and heart are drawn there.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        initBackgroundPath()
        setStarBounds()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initBackgroundPath()
        setStarBounds()
    }

    override fun setBackgroundColor(color: Int) {
        mBackgroundColor = color
        mBackgroundPaint.color = mBackgroundColor
        initBackgroundPath()
        setStarBounds()
        invalidate()
    }

    fun setDrawableColor(color: Int) {
        mFavoriteDrawable!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The path runs from the top-right corner to the bottom-left and bottom-right corners, so the
     * diagonal splits the view and only the lower-right half is filled.
     */
    private fun initBackgroundPath() {
        mBackgroundPath.reset()
        mBackgroundPath.moveTo(width.toFloat(), 0f)
        mBackgroundPath.lineTo(0f, height.toFloat())
        mBackgroundPath.lineTo(width.toFloat(), height.toFloat())
        mBackgroundPath.lineTo(width.toFloat(), 0f)
        mBackgroundPath.close()
    }

    /**
     * The heart spans from the view centre to a quarter of its intrinsic size short of the far
     * edges. With an 80x80 view and a 24x24 drawable, the bounds are left 40, top 40, right 74,
     * bottom 74.
     */
    private fun setStarBounds() {
        val offSetX = mFavoriteDrawable!!.intrinsicWidth / 4
        val offSetY = mFavoriteDrawable!!.intrinsicHeight / 4
        val bounds = Rect()
        bounds.top = height / 2
        bounds.left = width / 2
        bounds.right = width - offSetX
        bounds.bottom = height - offSetY
        mFavoriteDrawable!!.bounds = bounds
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(mBackgroundPath, mBackgroundPaint)
        mFavoriteDrawable!!.draw(canvas)
    }
}
