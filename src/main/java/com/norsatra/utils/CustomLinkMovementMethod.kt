/*
 * Link movement method for TextViews that intercepts taps on URLSpans: when the finger lifts, it
 * finds the span under the touch point and forwards https URLs to an OpenWebView callback instead
 * of letting the span open them. Instances come from getInstance, each carrying its own callback.
 */
package com.norsatra.utils

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent

class CustomLinkMovementMethod : LinkMovementMethod() {

    private var callback: OpenWebView? = null

    override fun onTouchEvent(
        widget: android.widget.TextView,
        buffer: android.text.Spannable, event: MotionEvent
    ): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP ) {
            // Converts view coordinates to text layout coordinates by removing padding and adding
            // scroll; for example, x 120 with left padding 20 and scrollX 0 gives 100.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val link = buffer.getSpans(off, off, URLSpan::class.java)
            // Only the first span at the offset is used; returning true skips LinkMovementMethod's
            // own handling, which would otherwise click the span.
            if (link.size != 0) {
                val data = link[0].url
                if (data.startsWith("https")) {
                    callback?.openWebView(data)
                } else if (data.startsWith("tel")) {
                } else if (data.startsWith("mailto")) {
                }
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    interface OpenWebView {
        fun openWebView(url: String)
    }

    companion object {

        private val linkMovementMethod = CustomLinkMovementMethod()
        private var movementContext: Context? = null
        private lateinit var openWebView: OpenWebView
        /**
         * Each call returns an instance bound to the given callback, owned by the TextView that uses it.
         */
        fun getInstance(c: Context, openWebView: OpenWebView): MovementMethod {
            movementContext = c.applicationContext
            return CustomLinkMovementMethod().also { it.callback = openWebView }
        }
    }
}
