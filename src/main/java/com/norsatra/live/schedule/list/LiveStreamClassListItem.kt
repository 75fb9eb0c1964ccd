/*
 * Holds one live class row whose info text and signup status are mutable, so the two registration
 * setters rewrite them in place.
 */
package com.norsatra.live.schedule.list

import com.norsatra.live.utils.getStartOfDay
import com.norsatra.live.view.LiveSignupStatusView
import java.util.Date

data class LiveStreamClassListItem(
    val id: Long,
    val image: String,
    val title: String,
    val instructorName: String,
    val duration: String,
    var otherInfo: String,
    var startDate: Date,
    var status: LiveSignupStatusView.Status
) {

    /**
     * The text always drops back to the bare duration, but an ENDED class keeps its status.
     */
    fun setRegistered() {
        otherInfo = duration
        Date().time
        if (status != LiveSignupStatusView.Status.ENDED)
            status = LiveSignupStatusView.Status.REGISTERED
    }

    /**
     * Status always becomes SIGN_ME_UP, while the text resets only when leaving REGISTERED.
     */
    fun setUnregistered() {
        if (status == LiveSignupStatusView.Status.REGISTERED)
            otherInfo = duration
        Date().time
        status = LiveSignupStatusView.Status.SIGN_ME_UP
    }

    /**
     * Both dates are reduced with getStartOfDay, so any two times on one day match.
     */
    fun isSameDate(date: Date) = startDate.getStartOfDay() == date.getStartOfDay()
}
