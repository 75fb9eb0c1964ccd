/*
 * A two-button tab bar where each click marks its own button selected, clears the other, and
 * reports the tab to the listener. select() goes through the same click handlers, so a
 * programmatic selection also updates both buttons and notifies the listener.
 */
package com.norsatra.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norsatra.live.databinding.LiveTabSelectorBinding

class LiveTabSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private var onTabSelectedListener: ((tab: Tab)-> Unit)? = null
    /**
     * Inflated and attached to this layout during construction; it must stay declared above the
     * init block, because property initializers and init run in declaration order.
     */
    private val binding = LiveTabSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    enum class Tab {
        MY_LIVE_STREAM, SCHEDULE
    }

    init {
        binding.apply {
            myLiveStreamButton.setOnClickListener {
                myLiveStreamButton.isSelected = true
                liveStreamScheduleButton.isSelected = false
                onTabSelectedListener?.invoke(Tab.MY_LIVE_STREAM)
            }
            liveStreamScheduleButton.setOnClickListener {
                myLiveStreamButton.isSelected = false
                liveStreamScheduleButton.isSelected = true
                onTabSelectedListener?.invoke(Tab.SCHEDULE)
            }
        }
    }

    fun select(tab: Tab) {
        binding.apply {
            when(tab) {
                // callOnClick runs the listener set in init without playing a click sound; before
                // a listener is registered, only the selection states change.
                Tab.MY_LIVE_STREAM -> myLiveStreamButton.callOnClick()
                Tab.SCHEDULE -> liveStreamScheduleButton.callOnClick()
            }
        }
    }

    fun setOnTabSelectedListener(onTabSelectedListener: (tab: Tab) -> Unit) {
        this.onTabSelectedListener = onTabSelectedListener
    }
}
