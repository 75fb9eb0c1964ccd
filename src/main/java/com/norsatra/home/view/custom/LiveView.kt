/*
 * Inflates a layout holding a live flag and a status flag, then forwards a stream Media's state to
 * both; null or non-stream media hides the whole view.
 */
package com.norsatra.home.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norsatra.R
import com.norsatra.sdk.media.entity.Media

class LiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live, this)
    }

    var mLiveFlag: LiveCardFlagView? = null
    var mStatusFlag: LiveStatusFlagView? = null

    /**
     * Kotlin runs initializers in declaration order, so this lookup runs after the inflate and
     * after the null initializers above. If it were placed earlier, those initializers would reset
     * the fields to null.
     */
    init {
        mLiveFlag = findViewById(R.id.live_flag)
        mStatusFlag = findViewById(R.id.live_status_flag)
    }

    fun setMedia(media: Media?) {
        if (media != null && media.isStream) {
            mLiveFlag?.setStatus(media.streamInfo?.streamStatus)
            mStatusFlag?.setStatus(media.streamInfo)
            setVisibility(VISIBLE)
        } else {
            setVisibility(GONE)
        }
    }
}
