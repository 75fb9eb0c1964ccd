/*
 * A tag view that shows a headline and the formatted start date of a live stream. set chooses the
 * headline by state: COUNTDOWN uses caller-supplied text, LIVE and ENDED use fixed strings, and
 * SCHEDULED computes the time left until start as whole days, else hours, else minutes, all
 * truncated.
 */
package com.norsatra.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.norsatra.live.R
import com.norsatra.live.databinding.LiveTagViewBinding
import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.format
import java.util.Date
import java.util.concurrent.TimeUnit

class LiveInTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    enum class State {
        SCHEDULED, COUNTDOWN, LIVE, ENDED
    }

    private val binding = LiveTagViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setHeadline(context.getString(R.string.live))
        // The date row stays hidden until setDate runs; after that it is shown even when the date
        // is null.
        binding.dateTv.isVisible = false
    }

    fun setHeadline(text: String) {
        binding.text = text
    }

    fun setDate(date: Date?) {
        binding.date = date?.let { it.format(DateFormat.FULL_DATE_INFO) }
        binding.dateTv.isVisible = true
    }

    /**
     * For COUNTDOWN with a null remainingTime the previous headline is kept, while the start date
     * is always written and shown.
     */
    fun set(state: State, start: Date, end: Date, remainingTime: String? = null) {
        if (state == State.COUNTDOWN) {
            remainingTime?.let { setHeadline(it) }
        } else {
            setHeadline(getLiveIn(state, start, end))
        }
        setDate(start)
    }

    private fun getLiveIn(state: State, start: Date, end: Date) = when (state) {
        State.SCHEDULED -> getRemainingTimeToLive(start, end)
        State.COUNTDOWN -> getRemainingTimeToLive(start, end)
        State.LIVE -> context.getString(R.string.live_now)
        State.ENDED -> context.getString(R.string.this_live_stream_has_expired)
    }

    /**
     * Checks run in order: a clock past end gives the expired text, a clock strictly after start
     * but before end gives the starting-soon text, and only otherwise is the countdown to start
     * built.
     */
    private fun getRemainingTimeToLive(start: Date, end: Date): String {

        val now = Date().time

        val startDuration = start.time
        val endDuration = end.time

        /*
        * The live has already ended
        * */
        if (now > endDuration) {
            return context.getString(R.string.this_livestream_has_expired)
        } else if (startDuration + 1 <= now && now < endDuration) {
            return context.getString(R.string.starting_soon_please_hold_on)
        }

        return getRemainingTime(start)
    }

    private fun getRemainingTime(start: Date): String {
        // For 26 hours left, toDays gives 1 and the singular day string is used. For 50 minutes
        // left, both days and hours are 0, so the minutes string gets 50.
        val daysLeft = getRemainingDays(start.time)

        if (daysLeft > 0) {

            val days = if (daysLeft > 1) {
                String.format(context.getString(R.string.live_in_days), daysLeft)
            } else {
                String.format(context.getString(R.string.live_in_day), daysLeft)
            }

            return days
        } else {

            val hoursLeft = getRemainingHours(start.time)

            val hours = if (hoursLeft > 0) {
                if (hoursLeft > 1) {
                    String.format(context.getString(R.string.live_in_hours), hoursLeft)
                } else {
                    String.format(context.getString(R.string.live_in_hour), hoursLeft)
                }
            } else {
                val minLeft = getRemainingMinutes(start.time)
                String.format(context.getString(R.string.live_in_minutes), minLeft)
            }

            return hours
        }
    }

    /**
     * TimeUnit conversions truncate, so 47 hours 59 minutes counts as 1 day.
     */
    private fun getRemainingDays(start: Long): Long = TimeUnit.MILLISECONDS.toDays(
        getRemainingSeconds(start)
    )

    private fun getRemainingHours(start: Long): Long =
        TimeUnit.MILLISECONDS.toHours(
            getRemainingSeconds(start)
        )

    private fun getRemainingMinutes(start: Long): Long =
        TimeUnit.MILLISECONDS.toMinutes(
            getRemainingSeconds(start)
        )

    /**
     * Returns the milliseconds until start, clamped to 0 once start has passed. The clock is read
     * twice, so the returned value can be slightly smaller than the value that was checked.
     */
    private fun getRemainingSeconds(start: Long): Long =
        if (start - System.currentTimeMillis() >= 0) {
            start - System.currentTimeMillis()
        } else {
            0
        }
}
