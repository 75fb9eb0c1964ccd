/*
 * Drives the Live tab end to end against the test backend. It covers browsing the schedule by day,
 * signing up from a row or from a class's detail, the refusal for a user without an active
 * subscription, the My live streams list, and handing a live class's HLS stream to the player and
 * its fullscreen activity. The helpers at the end click through the UI as a user would:
 * openSchedule reaches the Schedule page, pickDay steps the week picker and taps a day, row and
 * classTitles read the list, and openDetail turns a requested start of LiveDetailActivity into a
 * running activity. Activities the test builds itself are kept in others and closed after each
 * test, newest first. Registrations are checked in the backend's user state, not only on screen.
 */
package com.norsatra.live

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.norsatra.MainActivity
import com.norsatra.StartActivity
import com.norsatra.R
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.live.livestreamdetail.LiveDetailActivity
import com.norsatra.live.livestreamdetail.LiveDetailFragment
import com.norsatra.live.mystreams.fragment.LiveMyStreamsFragment
import com.norsatra.live.player.LivePlayerFragment
import com.norsatra.live.player.LivePlayerFullscreenActivity
import com.norsatra.live.schedule.fragment.LiveScheduleFragment
import com.norsatra.profile.view.MySubscriptionsFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.itemShowing
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.signIn
import com.norsatra.testing.tapText
import com.norsatra.testing.waitFor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Live tab: the schedule of the chosen day, signing up, my streams, a class's detail (signing up and
 * removing the class) and its live player. Seeded: "Live Yoga Now" (1008) on air since ten minutes before the backend started,
 * "Live Core Bootcamp" (1009) two days later. No Cast host: the live screens work while Cast can't start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class LiveClassesTest : AppTest() {
    /** The activities this class started itself; each is closed when the test ends. */
    private val others = mutableListOf<ActivityController<*>>()

    /**
     * Closing in reverse order shuts the fullscreen player before the detail activity that started
     * it.
     */
    @After
    fun closeOthers() = others.asReversed().forEach { it.close() }

    @Test
    fun theScheduleShowsTheClassesOfTheChosenDay() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val schedule = openSchedule(main)
        // Before any day is picked, the schedule shows its prompt instead of classes.
        assertTrue(shownTexts(schedule.requireView()).contains("Select a date above to browse live streams."))

        // Picking the day of 1008's start must list exactly "Live Yoga Now".
        pickDay(schedule, backend.liveStartMillis(1008))
        waitFor("the day's class") { classTitles(schedule) == listOf("Live Yoga Now") }
        // The class's row also shows the name seeded with it.
        assertTrue(shownTexts(row(schedule, "Live Yoga Now")).contains("Maya Patel"))

        // One day after 1008's start there are no classes. The message shows, and classTitles
        // returns an empty list whether the list is hidden or empty.
        pickDay(schedule, backend.liveStartMillis(1008) + DAY)
        waitFor("no classes") { shownTexts(schedule.requireView()).contains("No live streams for the selected date.") }
        assertEquals(emptyList<String>(), classTitles(schedule))

        pickDay(schedule, backend.liveStartMillis(1009))
        waitFor("the other day's class") { classTitles(schedule) == listOf("Live Core Bootcamp") }
        // Moving to a day that has a class must hide the empty message again.
        assertFalse(shownTexts(schedule.requireView()).contains("No live streams for the selected date."))

        // the tab left: its pages go with it, and coming back shows one schedule
        main.findViewById<View>(R.id.homeFragment).performClick()
        waitFor("home") { main.shownFragment() is HomeFragment }
        // Leaving the tab must remove both child pages of the Live tab from the activity's
        // fragment manager.
        assertTrue(main.supportFragmentManager.fragments.none { it is LiveScheduleFragment || it is LiveMyStreamsFragment })
        // openSchedule ends with single(), so it also fails if returning to the tab leaves more
        // than one schedule page.
        openSchedule(main)
    }

    @Test
    fun aClassLateOnTheWeeksLastDayIsListedInTheDevicesTimeZone() {
        // five hours behind UTC, the class starts at 23:00 on a coming Saturday, when it is already Sunday in UTC
        val saved = TimeZone.getDefault()
        // The seeded start is kept so the finally block can restore it along with the default time
        // zone, even when the test fails.
        val seeded = backend.liveStartMillis(1009)
        // Setting the default zone first makes the Calendar below, and the picker's days, use
        // GMT-05:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"))
        // A week ahead, then that week's Saturday at midnight, then 23:00 local time, which is
        // 04:00 UTC on Sunday. Saturday is the last entry of the Sunday-first DAYS, so in UTC the
        // class would fall in the picker's next week.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 7); set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); startOfDay(this); set(Calendar.HOUR_OF_DAY, 23)
        }.timeInMillis
        backend.setLiveStart(1009, start)
        try {
            val schedule = openSchedule(startSignedIn("alice@example.com", "alice-pass-1"))
            pickDay(schedule, start)
            // The class must appear on the local Saturday that was picked.
            waitFor("the class on its local day") { classTitles(schedule) == listOf("Live Core Bootcamp") }
        } finally {
            backend.setLiveStart(1009, seeded)
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun signingUpFromTheScheduleRegistersTheClassAndItsDetailsShowItSo() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val schedule = openSchedule(main)
        pickDay(schedule, backend.liveStartMillis(1009))
        waitFor("the class") { classTitles(schedule) == listOf("Live Core Bootcamp") }

        // Tapping the row's button first asks for confirmation. The registration is only made
        // after Confirm.
        tapText(row(schedule, "Live Core Bootcamp"), "Sign me up")
        waitFor("the sign-up question") { shownTexts(main.window.decorView).contains("Sign up for this live class?") }
        // The confirm button is found by its id, and the "Confirm" text is tapped within its
        // parent.
        tapText(main.findViewById<View>(R.id.confirmButton).parent as View, "Confirm")
        // Order of effects checked: the backend registration, then the row's "You're in" label,
        // then the confirmation message.
        waitFor("the registration") { registeredClasses("alice@example.com").contains(1009L) }
        waitFor("the row to say so") { shownTexts(row(schedule, "Live Core Bootcamp")).contains("You're in") }
        waitFor("the confirmation") { shownTexts(main.window.decorView).contains("You are signed up!") }

        // "View details" in the confirmation requests the detail activity, and openDetail builds
        // it from that request.
        val detail = openDetail(main) { tapText(main.window.decorView, "View details") }
        assertEquals(1009L, detail.intent.getLongExtra(LiveDetailActivity.EXTRA_LIVE_ID, 0))
        waitFor("the class, signed up") { shownTexts(detail.window.decorView).containsAll(listOf("Live Core Bootcamp", "You are in")) }
    }

    @Test
    fun withoutAnActiveSubscriptionSigningUpIsRefusedAndLeadsToTheSubscriptions() {
        // This user's subscription is not active, so the refusal dialog appears directly instead
        // of the confirmation question.
        val main = startSignedIn("dave@example.com", "dave-pass-4")
        val schedule = openSchedule(main)
        pickDay(schedule, backend.liveStartMillis(1009))
        waitFor("the class") { classTitles(schedule) == listOf("Live Core Bootcamp") }

        tapText(row(schedule, "Live Core Bootcamp"), "Sign me up")
        // The dialog is read at once with no wait, so it must be shown synchronously by the tap.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Subscription needed", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertTrue(shownTexts(dialog.window!!.decorView).contains("Your subscription has been canceled."))
        assertFalse(shownTexts(main.window.decorView).contains("Sign up for this live class?"))

        // The dialog's positive button must lead to the subscriptions screen, and no registration
        // may have been made.
        dialog.findViewById<View>(R.id.positiveButton)!!.performClick()
        waitFor("the subscriptions screen") { main.shownFragment() is MySubscriptionsFragment }
        assertTrue(registeredClasses("dave@example.com").isEmpty())
    }

    @Test
    fun myStreamsListsTheRegisteredClassesAndOpensOne() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val schedule = openSchedule(main)
        pickDay(schedule, backend.liveStartMillis(1008))
        waitFor("the class") { classTitles(schedule) == listOf("Live Yoga Now") }
        tapText(row(schedule, "Live Yoga Now"), "Sign me up")
        waitFor("the sign-up question") { shownTexts(main.window.decorView).contains("Confirm") }
        tapText(main.findViewById<View>(R.id.confirmButton).parent as View, "Confirm")
        waitFor("the registration") { registeredClasses("alice@example.com").contains(1008L) }

        // After signing up, the Live tab is still the shown fragment. Tab 0 is "My live streams",
        // as openSchedule's tab check asserts.
        val live = main.shownFragment() as LiveFragment
        live.binding.tabLayout.getTabAt(0)!!.view.performClick()
        val myStreams = live.childFragmentManager.fragments.filterIsInstance<LiveMyStreamsFragment>().single()
        waitFor("the registered class") { shownTexts(myStreams.requireView()).contains("Live Yoga Now") }
        // Text order places the class between the "Upcoming live classes" heading and the
        // "Attended live classes" heading. "No classes here yet." is the empty attended section.
        val texts = shownTexts(myStreams.requireView())
        assertTrue(texts.containsAll(listOf("Upcoming live classes", "Attended live classes", "No classes here yet.")))
        assertTrue(texts.indexOf("Upcoming live classes") < texts.indexOf("Live Yoga Now"))
        assertTrue(texts.indexOf("Live Yoga Now") < texts.indexOf("Attended live classes"))

        // the upcoming section is bound again in place (its holder kept), then the class tapped once
        myStreams.binding.recyclerView.adapter!!.notifyItemChanged(0, "again")
        // Idling the main looper runs the rebind caused by the payload before the card is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing earlier starts means only the activity started by this tap is read below.
        shadowOf(main).clearNextStartedActivities()
        val card = itemShowing(myStreams.requireView(), "Live Yoga Now")
        // tapOn sends touch events through the list instead of calling performClick, so the tap
        // goes through the list's own touch handling.
        tapOn(card.parent as RecyclerView, card)
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(LiveDetailActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(1008L, opened.intent.getLongExtra(LiveDetailActivity.EXTRA_LIVE_ID, 0))
        // 101 is the same request code that openDetail expects.
        assertEquals(101, opened.requestCode)
        // No second start may follow. One tap must open the detail exactly once, even after the
        // rebind.
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun aClassDetailShowsItsTitleAndTimeAndSignsUpAndRemovesTheClass() {
        val main = startSignedIn("carol@example.com", "carol-pass-3", 202)
        val schedule = openSchedule(main)
        pickDay(schedule, backend.liveStartMillis(1009))
        waitFor("the class") { classTitles(schedule) == listOf("Live Core Bootcamp") }
        // Clicking the row itself, not its button, opens the detail.
        val detail = openDetail(main) { row(schedule, "Live Core Bootcamp").performClick() }
        val screen = detail.window.decorView

        // The expected time uses the device's default locale and time zone. It is only checked as
        // the end of a longer text that finishes with "signed up • " followed by the time.
        val time = SimpleDateFormat("EEE MM/dd/yyyy • hh:mm a (z)", Locale.getDefault()).format(Date(backend.liveStartMillis(1009)))
        waitFor("the title and time") { shownTexts(screen).containsAll(listOf("Live Core Bootcamp", "Sam Rivera")) }
        assertTrue(shownTexts(screen).any { it.endsWith("signed up • $time") })
        assertTrue(shownTexts(screen).contains("We are excited to have you join us soon!"))

        tapText(screen, "Sign me up")
        waitFor("the registration") { registeredClasses("carol@example.com").contains(1009L) }
        waitFor("you are in") { shownTexts(screen).contains("You are in") }
        // The registration's own id, unlike the media ids returned by registeredClasses. single()
        // relies on this user having exactly one registration, the one just made.
        val registration = backend.userState("carol@example.com")["registrations"].asJsonArray.single().asJsonObject["id"].asLong
        // Tapping "You are in" offers "Remove class". Removing must send exactly one DELETE for
        // that registration id and bring back "Sign me up".
        tapText(screen, "You are in")
        tapText(screen, "Remove class")
        waitFor("the registration removed") { !registeredClasses("carol@example.com").contains(1009L) }
        assertEquals(1, backend.requestCount("DELETE", "api/apps/v3/live_stream_registrations/$registration"))
        waitFor("sign me up again") { shownTexts(screen).contains("Sign me up") }
    }

    @Test
    fun joiningALiveClassHandsItsStreamToThePlayer() {
        val main = startSignedIn("alice@example.com", "alice-pass-1")
        val schedule = openSchedule(main)
        pickDay(schedule, backend.liveStartMillis(1008))
        waitFor("the class") { classTitles(schedule) == listOf("Live Yoga Now") }
        val detail = openDetail(main) { row(schedule, "Live Yoga Now").performClick() }

        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<LiveDetailFragment>().single()
        // The player is the child fragment tagged "PlayerFragment" inside the detail fragment.
        val player = fragment.childFragmentManager.findFragmentByTag("PlayerFragment") as LivePlayerFragment
        // The view gets its player asynchronously, so the test waits for it before casting it to
        // ExoPlayer.
        waitFor("the player") { player.binding.exoPlayer.player != null }
        val exo = player.binding.exoPlayer.player as ExoPlayer
        waitFor("the live stream in the player") { exo.isCurrentMediaItemLive }
        // The media item must be the backend's HLS playlist for class 1008.
        assertEquals(backend.url() + "files/media/1008/hls/index.m3u8", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Playing or about to play: playWhenReady is set, the player is not idle, and it has no
        // error.
        assertTrue(exo.playWhenReady && exo.playbackState != Player.STATE_IDLE && exo.playerError == null)
        assertTrue(backend.requestCount("GET", "files/media/1008/hls/index.m3u8") >= 1)
        assertTrue(player.requireView().isShown)

        // fullscreen plays the same stream, also once a rotation has recreated it
        player.binding.exoPlayer.findViewById<View>(R.id.exo_fullscreen)!!.performClick()
        val fullscreen = Robolectric.buildActivity(LivePlayerFullscreenActivity::class.java, shadowOf(detail).nextStartedActivity)
            .also { others += it }.setup().recreate().get()
        val fullscreenPlayer = fullscreen.supportFragmentManager.fragments.filterIsInstance<LivePlayerFragment>().single()
        waitFor("the stream in the fullscreen player") {
            (fullscreenPlayer.binding.exoPlayer.player as? ExoPlayer)?.currentMediaItem?.localConfiguration?.uri?.toString() ==
                backend.url() + "files/media/1008/hls/index.m3u8"
        }
    }

    @Test
    fun withoutAnActiveSubscriptionTheDetailHandsBackToTheSubscriptions() {
        val main = startSignedIn("dave@example.com", "dave-pass-4")
        val schedule = openSchedule(main)
        pickDay(schedule, backend.liveStartMillis(1009))
        waitFor("the class") { classTitles(schedule) == listOf("Live Core Bootcamp") }
        val detail = openDetail(main) { row(schedule, "Live Core Bootcamp").performClick() }
        waitFor("the sign-up button") { shownTexts(detail.window.decorView).contains("Sign me up") }

        // In the detail, the refusal dialog's positive button finishes the detail with RESULT_OK.
        tapText(detail.window.decorView, "Sign me up")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Subscription needed", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        dialog.findViewById<View>(R.id.positiveButton)!!.performClick()
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

        // The detail was built apart from main, so its result is handed to main by hand together
        // with the intent it was started with. Main must then show the subscriptions screen.
        shadowOf(main).receiveResult(detail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        waitFor("the subscriptions screen") { main.shownFragment() is MySubscriptionsFragment }
        assertTrue(registeredClasses("dave@example.com").isEmpty())
    }

    // ---- clicking through ----

    /** Taps Live in the bottom navigation, then the Schedule tab. */
    private fun openSchedule(main: MainActivity): LiveScheduleFragment {
        // Taps Live in the bottom navigation and waits until a LiveFragment with a view is shown.
        main.findViewById<View>(R.id.liveLandingFragment).performClick()
        waitFor("the live tab") { main.shownFragment() is LiveFragment && main.shownFragment()?.view != null }
        val live = main.shownFragment() as LiveFragment
        // The tab order is asserted because callers rely on the indices: 0 is "My live streams"
        // and 1 is "Schedule".
        assertEquals(listOf("My live streams", "Schedule"), (0 until live.binding.tabLayout.tabCount).map { live.binding.tabLayout.getTabAt(it)!!.text.toString() })
        live.binding.tabLayout.getTabAt(1)!!.view.performClick()
        // Waits until a schedule page is resumed. single() then fails if more than one exists.
        waitFor("the schedule") { live.childFragmentManager.fragments.any { it is LiveScheduleFragment && it.isResumed } }
        return live.childFragmentManager.fragments.filterIsInstance<LiveScheduleFragment>().single()
    }

    /** Moves the date picker to the week of this moment and taps its day. */
    private fun pickDay(schedule: LiveScheduleFragment, millis: Long) {
        // Uses the default time zone, so the day and weekday read below are local ones.
        val target = Calendar.getInstance().apply { timeInMillis = millis }
        val picker = schedule.binding.datePicker
        // the week shown: its first day as the picker shows it ("Dec 13 - Dec 19", "2026")
        val shown = SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
            .parse(picker.findViewById<TextView>(R.id.weekRange).text.split(" - ")[0] + " " + picker.findViewById<TextView>(R.id.year).text)!!.time
        // Whole days from the shown week's first day to the target's midnight. Rounding keeps a
        // daylight-saving hour from changing the count. The target is cloned because startOfDay
        // changes its calendar. Example: week starts Dec 13 and target is Dec 22, so days is 9 and
        // floorDiv gives 1 tap on next. Target Dec 10 gives days -3, and floorDiv gives -1, which
        // is 1 tap on previous.
        val days = Math.round((startOfDay(target.clone() as Calendar) - shown) / DAY.toDouble())
        val weeks = Math.floorDiv(days, 7L)
        // At most one of the two repeats runs, because a negative count repeats zero times.
        repeat(weeks.toInt()) { picker.findViewById<View>(R.id.nextWeek).performClick() }
        repeat(-weeks.toInt()) { picker.findViewById<View>(R.id.prevWeek).performClick() }
        // Idling lets the picker show its new week before the day view is looked up and tapped.
        shadowOf(Looper.getMainLooper()).idle()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the -1 to index DAYS.
        val day = picker.findViewById<View>(DAYS[target.get(Calendar.DAY_OF_WEEK) - 1])
        waitFor("the days with classes") { picker.findViewById<View>(R.id.datePickerLayout).isShown }
        tapText(day, target.get(Calendar.DAY_OF_MONTH).toString())
    }

    /**
     * Moves the calendar it is given to midnight in its own time zone and returns that instant.
     * The caller's calendar is changed.
     */
    private fun startOfDay(calendar: Calendar): Long = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The titles of the classes the schedule lists. */
    private fun classTitles(schedule: LiveScheduleFragment): List<String> {
        val list = schedule.binding.recyclerView
        // A hidden list counts as no classes.
        if (!list.isShown) return emptyList()
        // Only attached children are read, so only the rows laid out on screen are counted.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    private fun row(schedule: LiveScheduleFragment, title: String): View = itemShowing(schedule.binding.recyclerView, title)

    /** Does what opens a class, then starts the detail activity it asked for, as Android does. */
    private fun openDetail(main: MainActivity, open: () -> Unit): LiveDetailActivity {
        open()
        // Peeking leaves the request in place, and the 101 check ties it to a start for result.
        val started = shadowOf(main).peekNextStartedActivityForResult()
        assertEquals(101, started.requestCode)
        // setup() takes the activity through create, start and resume. The controller is recorded
        // so closeOthers shuts it after the test.
        return Robolectric.buildActivity(LiveDetailActivity::class.java, started.intent).also { others += it }.setup().get()
    }

    /** A finger's tap on an item of a list: down and up on its middle. */
    private fun tapOn(list: RecyclerView, item: View) {
        // The item's edges are relative to the list, so its middle is already in the coordinates
        // the list's touch events use.
        val x = (item.left + item.right) / 2f
        val y = (item.top + item.bottom) / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down event at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The media ids of the user's live class registrations in the backend. */
    private fun registeredClasses(email: String) =
        backend.userState(email)["registrations"].asJsonArray.map { it.asJsonObject["media_id"].asLong }
}

/**
 * One day in milliseconds: 24 × 60 × 60 × 1000.
 */
private const val DAY = 86_400_000L

/** The date picker's day views, Sunday first. */
private val DAYS = listOf(R.id.sunday, R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday)
