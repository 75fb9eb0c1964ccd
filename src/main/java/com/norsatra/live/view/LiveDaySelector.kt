/*
 * A selectable day cell: the day constant read from its XML attributes and a formatted date are
 * pushed into a data binding, and a tap on the root hands the currently held date to the
 * registered listener. setDate supplies that date, setSelected mirrors selection onto the binding
 * and date container, and setHasLiveStreams only toggles a binding flag.
 */
package com.norsatra.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.norsatra.live.R
import com.norsatra.live.databinding.LiveDaySelectorBinding
import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.format
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Date

class LiveDaySelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onDateSelectedListener: ((date: Date) -> Unit)? = null

    /**
     * Property initializers run in declaration order before init, so day is read from this array
     * before init recycles it.
     */
    private val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveDaySelector, 0, 0)

    private val day = typedArray.getEnum(R.styleable.LiveDaySelector_day, Day.SUNDAY)

    /**
     * Holds the creation time until setDate replaces it, and that value is what a tap reports.
     */
    private var date: Date = Date()

    private val binding: LiveDaySelectorBinding =
        LiveDaySelectorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        typedArray.recycle()
        binding.day = day.value

        // With no listener registered the tap does nothing, and a listener always receives the
        // latest date passed to setDate.
        binding.root.setOnClickListener {
            onDateSelectedListener?.invoke(date)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.dateContainer.isSelected = selected
        binding.isSelected = selected
    }

    fun setDate(date: Date) {
        this.date = date
        binding.date = date.format(DateFormat.DAY)
    }

    fun setHasLiveStreams(hasLiveStreams: Boolean) {
        binding.hasStreams = hasLiveStreams
    }

    fun setOnDateSelectedListener(onDaySelectedListener: (date: Date) -> Unit) {
        this.onDateSelectedListener = onDaySelectedListener
    }
}
