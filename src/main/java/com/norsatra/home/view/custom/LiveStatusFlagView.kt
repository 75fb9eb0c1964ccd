/*
 * Draws a rounded, fixed-color badge behind white text that reports a stream's state, and uses a
 * MediaStreamInfo to decide whether the badge shows at all. The view starts hidden, and setStatus
 * is the only method here that can make it visible. onDraw paints the background before the text
 * so the label sits on top.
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
import android.widget.TextView
import com.norsatra.R
import com.norsatra.sdk.live.entity.StreamState
import com.norsatra.sdk.media.entity.MediaStreamInfo
import java.util.Date

class LiveStatusFlagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var mPadding = 0
    private var mCornerRadius = 0f
    private val mBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val res = context.resources
        mCornerRadius = res.getDimension(R.dimen.view_live_flag_corner_radius)
        mBackgroundPaint.color = Color.parseColor("#000000")
        val textSize = res.getDimension(R.dimen.view_live_flag_text_size)
        // getDimension returns pixels, so dividing by density gives dp, which is then applied as
        // sp; a 12dp dimension at density 2.0 reads as 24px and becomes 12sp, so the user's font
        // scale applies.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize / res.displayMetrics.density)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.StyleTextWithLightFont)
        } else {
            setTextAppearance(context, R.style.StyleTextWithLightFont)
        }
        // This is set after the text appearance, so white holds even if that style sets a color.
        setTextColor(Color.WHITE)
        mPadding = res.getDimensionPixelSize(R.dimen.view_live_flag_padding)
        setPadding(mPadding, mPadding, mPadding, mPadding)
        setVisibility(GONE)
    }

    override fun setBackgroundColor(color: Int) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mBackgroundPaint)
        super.onDraw(canvas)
    }

    /**
     * The default argument builds an ENDED info, so calling setStatus() with no argument shows the
     * ended label. A null info or null state hides the badge, and so do ON_AIR and SCHEDULED.
     * ENDED shows the uppercased ended text, and any other state makes the badge visible with
     * whatever text it already had.
     */
    fun setStatus(info: MediaStreamInfo? = MediaStreamInfo(1L, Date(), Date(), 100, 3000, "", StreamState.ENDED)) {
        if (info == null || info.streamStatus == null) {
            setVisibility(GONE)
            return
        }
        if (info.streamStatus == StreamState.ON_AIR) {
            setVisibility(GONE)
        } else {
            setVisibility(VISIBLE)
            if (info.streamStatus == StreamState.ENDED) {
                setText(context.getString(R.string.text_event_has_ended).toUpperCase())
            } else if (info.streamStatus == StreamState.SCHEDULED) {
                setVisibility(GONE)
            }
        }
        invalidate()
    }
}
