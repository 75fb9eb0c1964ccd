/*
 * A custom view that shows one Sunday-to-Saturday week as seven day cells, with a range label, a
 * year label, arrows to move between weeks and a loading spinner. The construction and both arrows
 * end in updateViewDates, which relabels the cells, reports the new range and hides or shows the
 * back arrow. The selection is held in currentDate and is drawn by comparing dayOfWeek() values
 * rather than whole dates. setLoading hides the cells until setLiveDays or hideLoading shows them
 * again.
 */
package com.norsatra.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsatra.live.databinding.LiveScheduleDatePickerBinding
import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.addDay
import com.norsatra.live.utils.dayOfWeek
import com.norsatra.live.utils.format
import com.norsatra.live.utils.getNextWeekDate
import com.norsatra.live.utils.getPreviousWeekDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LiveScheduleDatePicker : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding: LiveScheduleDatePickerBinding

    /**
     * The seven dates are set together by initDates, each one day after the previous. The
     * constructor calls initDates before any other read, so these lateinit fields are filled
     * before use.
     */
    private lateinit var sundayDate: Date
    private lateinit var mondayDate: Date
    private lateinit var tuesdayDate: Date
    private lateinit var wednesdayDate: Date
    private lateinit var thursdayDate: Date
    private lateinit var fridayDate: Date
    private lateinit var saturdayDate: Date
    /**
     * Assigning this field directly does not refresh the highlighted cell. selectDate and a tap
     * both call showSelectedDate after setting it.
     */
    var currentDate: Date? = null
    private var onDateSelectedListener: ((date: Date) -> Unit)? = null
    private var onDateRangeChangedListener: ((startDate: Date, endDate: Date) -> Unit)? = null

    val selectedDate: Date?
        get() = currentDate

    /**
     * This one handler is shared by all seven cells. It stores the date and redraws before
     * notifying the outside listener, so the listener sees the highlight already updated.
     */
    private val onDateSelected: (Date) -> Unit = { date: Date ->
        currentDate = date
        showSelectedDate()
        onDateSelectedListener?.invoke(date)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The binding must exist before initDates, because updateViewDates writes to the cells and
        // labels.
        binding = LiveScheduleDatePickerBinding.inflate(LayoutInflater.from(context), this, true)
        initDates()
        binding.sunday.setOnDateSelectedListener(onDateSelected)
        binding.monday.setOnDateSelectedListener(onDateSelected)
        binding.tuesday.setOnDateSelectedListener(onDateSelected)
        binding.wednesday.setOnDateSelectedListener(onDateSelected)
        binding.thursday.setOnDateSelectedListener(onDateSelected)
        binding.friday.setOnDateSelectedListener(onDateSelected)
        binding.saturday.setOnDateSelectedListener(onDateSelected)

        binding.nextWeek.setOnClickListener { getNextWeek() }
        binding.prevWeek.setOnClickListener { getPrevWeek() }
    }

    private fun initDates() {
        sundayDate = getStartOfWeek()
        mondayDate = sundayDate.addDay()
        tuesdayDate = mondayDate.addDay()
        wednesdayDate = tuesdayDate.addDay()
        thursdayDate = wednesdayDate.addDay()
        fridayDate = thursdayDate.addDay()
        saturdayDate = fridayDate.addDay()
        updateViewDates()
    }

    /**
     * Each date is shifted on its own by getNextWeekDate rather than rebuilt from Sunday, so the
     * seven dates keep the spacing set in initDates.
     */
    private fun getNextWeek() {
        sundayDate = sundayDate.getNextWeekDate()
        mondayDate = mondayDate.getNextWeekDate()
        tuesdayDate = tuesdayDate.getNextWeekDate()
        wednesdayDate = wednesdayDate.getNextWeekDate()
        thursdayDate = thursdayDate.getNextWeekDate()
        fridayDate = fridayDate.getNextWeekDate()
        saturdayDate = saturdayDate.getNextWeekDate()
        updateViewDates()
    }

    private fun getPrevWeek() {
        sundayDate = sundayDate.getPreviousWeekDate()
        mondayDate = mondayDate.getPreviousWeekDate()
        tuesdayDate = tuesdayDate.getPreviousWeekDate()
        wednesdayDate = wednesdayDate.getPreviousWeekDate()
        thursdayDate = thursdayDate.getPreviousWeekDate()
        fridayDate = fridayDate.getPreviousWeekDate()
        saturdayDate = saturdayDate.getPreviousWeekDate()
        updateViewDates()
    }

    private fun updateViewDates() {
        // The year label comes from Sunday only. For a week from Dec 29 to Jan 4, it shows the
        // year of Dec 29.
        val weekRange = "${sundayDate.format(DateFormat.MONTH_DAY)} - ${saturdayDate.format(DateFormat.MONTH_DAY)}"
        val year = sundayDate.format(DateFormat.YEAR)
        binding.weekRange.text = weekRange
        binding.year.text = year
        binding.sunday.setDate(sundayDate)
        binding.monday.setDate(mondayDate)
        binding.tuesday.setDate(tuesdayDate)
        binding.wednesday.setDate(wednesdayDate)
        binding.thursday.setDate(thursdayDate)
        binding.friday.setDate(fridayDate)
        binding.saturday.setDate(saturdayDate)
        // During construction no listener is registered yet, so this call does nothing the first
        // time. setOnDateRangeChangedListener reports the first range itself.
        onDateRangeChangedListener?.invoke(sundayDate, saturdayDate)
        // Going back is only possible while the previous week has not fully passed
        if (saturdayDate.getPreviousWeekDate().before(Date())) {
            // Example: while the current week is shown, the previous Saturday is already past, so
            // the arrow is hidden. One week ahead, the Saturday one week back is the current
            // week's Saturday, which is still ahead, so the arrow shows. INVISIBLE keeps the
            // arrow's space in the layout.
            binding.prevWeek.visibility = View.INVISIBLE
        } else {
            binding.prevWeek.visibility = View.VISIBLE
        }
        showSelectedDate()
    }

    private fun showSelectedDate() {
        // A null currentDate clears every cell. Otherwise the cell whose weekday matches is
        // marked, whichever week is shown.
        binding.sunday.isSelected = (currentDate != null && currentDate?.dayOfWeek() == sundayDate.dayOfWeek())
        binding.monday.isSelected = (currentDate != null && currentDate?.dayOfWeek() == mondayDate.dayOfWeek())
        binding.tuesday.isSelected = (currentDate != null && currentDate?.dayOfWeek() == tuesdayDate.dayOfWeek())
        binding.wednesday.isSelected = (currentDate != null && currentDate?.dayOfWeek() == wednesdayDate.dayOfWeek())
        binding.thursday.isSelected = (currentDate != null && currentDate?.dayOfWeek() == thursdayDate.dayOfWeek())
        binding.friday.isSelected = (currentDate != null && currentDate?.dayOfWeek() == fridayDate.dayOfWeek())
        binding.saturday.isSelected = (currentDate != null && currentDate?.dayOfWeek() == saturdayDate.dayOfWeek())
    }

    /**
     * liveDays holds dayOfWeek() values, so a cell is flagged by weekday and not by full date.
     * This also ends the loading state started by setLoading.
     */
    fun setLiveDays(liveDays: List<Int>) {
        binding.sunday.setHasLiveStreams(liveDays.contains(sundayDate.dayOfWeek()))
        binding.monday.setHasLiveStreams(liveDays.contains(mondayDate.dayOfWeek()))
        binding.tuesday.setHasLiveStreams(liveDays.contains(tuesdayDate.dayOfWeek()))
        binding.wednesday.setHasLiveStreams(liveDays.contains(wednesdayDate.dayOfWeek()))
        binding.thursday.setHasLiveStreams(liveDays.contains(thursdayDate.dayOfWeek()))
        binding.friday.setHasLiveStreams(liveDays.contains(fridayDate.dayOfWeek()))
        binding.saturday.setHasLiveStreams(liveDays.contains(saturdayDate.dayOfWeek()))
        binding.datePickerLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }

    /**
     * This changes only the highlight. Unlike a tap, it does not call the date-selected listener.
     */
    fun selectDate(date: Date) {
        currentDate = date
        showSelectedDate()
    }

    /**
     * Register a callback to be invoked when a date is selected
     * @param onDateSelected - Called with the [Date] of the selected date.
     */
    fun setOnDateSelectedListener(onDateSelected: (date: Date) -> Unit) {
        onDateSelectedListener = onDateSelected
    }

    /**
     * Register a callback to be invoked when the displayed week range changes.
     * It is also invoked right away with the current range.
     * @param onDateRangeChanged - Called with the [Date]s of the start and end date of the range.
     */
    fun setOnDateRangeChangedListener(onDateRangeChanged: (startDate: Date, endDate: Date) -> Unit) {
        onDateRangeChangedListener = onDateRangeChanged
        // The listener is called at once with the current range, so the caller can load data
        // without waiting for a week change.
        onDateRangeChanged.invoke(sundayDate, saturdayDate)
    }

    fun setLoading() {
        binding.datePickerLayout.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.datePickerLayout.visibility = View.VISIBLE
        // Here the spinner is GONE, while setLiveDays leaves it INVISIBLE, so the two calls leave
        // different layout space.
        binding.progressBar.visibility = View.GONE
    }
}

/**
 * With the first weekday forced to Sunday, setting DAY_OF_WEEK moves the calendar to the Sunday of
 * the current week. The current time of day is kept, which the back-arrow comparison with Date()
 * relies on.
 */
private fun getStartOfWeek(): Date {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.firstDayOfWeek = Calendar.SUNDAY
    calendar.set(
        Calendar.DAY_OF_WEEK,
        calendar.firstDayOfWeek
    )
    return calendar.time
}
