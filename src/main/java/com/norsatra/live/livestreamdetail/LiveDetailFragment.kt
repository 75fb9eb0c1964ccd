/*
 * Shows one live stream, chosen by the id in its arguments, and moves the screen through the
 * upcoming, about-to-start, live and ended states. Each onResume subscribes to the view model's
 * detail LiveData. Every update stores the model in liveDetail, binds it and calls
 * applyStreamState. That method sets the status tag, runs a countdown, and starts or releases the
 * embedded player. When the countdown ends, a coroutine polls the state on the IO dispatcher until
 * it turns live or ended, then re-applies it on the main thread. The sign-up button and the
 * description links act on the same stored model.
 */
package com.norsatra.live.livestreamdetail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import coil.load

import com.norsatra.live.R
import com.norsatra.live.databinding.FragmentLiveDetailBinding
import com.norsatra.live.livestreamdetail.viewmodel.LiveDetailModel
import com.norsatra.live.livestreamdetail.viewmodel.LiveDetailViewModel
import com.norsatra.live.player.LivePlayerFragment
import com.norsatra.live.player.LivePlayerFullscreenActivity
import com.norsatra.live.player.enableWakeLock
import com.norsatra.live.player.removeWakeLock
import com.norsatra.live.utils.ThemeColorUtils
import com.norsatra.live.view.LiveInTagView
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.user.getButtonsForStatus
import com.norsatra.sdk.user.getMessageForStatus
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.showCustomDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveDetailFragment : Fragment() {

    companion object {
        /**
         * Argument key for the stream id, read as a Long. A missing key or missing arguments both
         * give id 0.
         */
        const val ARG_LIVE_STREAM_ID = "live_stream_id"
        /**
         * Matched as a plain substring anywhere in a link. Any URL containing it opens in an
         * outside app instead of the in-app web view.
         */
        const val ZOOM_URL_FILTER = "zoom.us"
    }

    /**
     * Supplied by Koin's viewModel delegate.
     */
    val viewModel: LiveDetailViewModel by viewModel()
    /**
     * Looked up by the tag "PlayerFragment" among the child fragments in onViewCreated. All player
     * start and release calls go through it.
     */
    private var livePlayerFragment: LivePlayerFragment? = null
    /**
     * The latest model from the detail observer. The button handlers and the countdown poller
     * change it in place: registrationId and the state through updateState.
     */
    private var liveDetail: LiveDetailModel? = null
    private lateinit var binding: FragmentLiveDetailBinding
    /**
     * Cancelled before each new state is applied and in onPause, so at most one countdown is
     * running.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onResume can remove the previous LiveData's observers before subscribing to a new
     * one. Otherwise observers would pile up.
     */
    private var liveDetailSource: LiveData<*>? = null
    /**
     * Held so the dialog's button callbacks can dismiss it.
     */
    var unlockPremiumContentAlertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("LiveStreamDetailScreen")
        binding = FragmentLiveDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mProgressBar.indeterminateTintList = ColorStateList.valueOf(ThemeColorUtils.colorPrimary)
        livePlayerFragment =
            childFragmentManager.findFragmentByTag("PlayerFragment") as LivePlayerFragment
        // Gives the binding the view lifecycle, so any LiveData in binding expressions is observed
        // only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // observe loading
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.isLoading = it
        }
        // The button's current text works as its state. "You are in" only switches the label to
        // "remove class". A tap on "remove class" deletes the registration. "Sign me up" registers
        // and stores the returned id.
        binding.btnYouAreIn.setOnClickListener {
            // check user premium status if free or expired user should not be able click and dialog need to shown
            val subscriptionStatus = getUserSubscriptionStatus()
            // Only a status equal to ACTIVE, ignoring case, may change registration. A null user
            // or status goes to the dialog like any other status.
            if (subscriptionStatus != null && subscriptionStatus.equals("ACTIVE", ignoreCase = true)) {
                if (binding.btnYouAreIn.text == this.getString(R.string.you_are_in)) {
                    binding.btnYouAreIn.text = this.getString(R.string.remove_class)
                } else if (binding.btnYouAreIn.text == this.getString(R.string.remove_class)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Passes id 0 when no model or registration is loaded.
                        viewModel.deleteRegistrationForClass(liveDetail?.registrationId ?: 0)
                        // Clears the id, then rebinds the model so layout expressions that depend
                        // on it are evaluated again.
                        liveDetail?.registrationId = 0L
                        binding.liveStreamDetail = liveDetail
                    }
                } else if (binding.btnYouAreIn.text == this.getString(R.string.sign_me_up)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // registerForClass returns the new registration id, which is stored on the
                        // shared model before rebinding.
                        liveDetail?.registrationId =
                            viewModel.registerForClass(liveDetail?.mediaId ?: 0)
                        binding.liveStreamDetail = liveDetail
                    }
                }
            } else {
                showUnlockPremiumContentDialog(subscriptionStatus)
            }
        }
        binding.btnGoogleCalendar.setOnClickListener {
            // Opens the calendar's event editor pre-filled from the model. The title is used as
            // the description too, and the app name as the location.
            val intent = Intent(Intent.ACTION_EDIT).apply {
                type = "vnd.android.cursor.item/event"
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, liveDetail?.streamStartTimestamp)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, liveDetail?.streamEndTimestamp)
                putExtra(CalendarContract.Events.TITLE, liveDetail?.streamTitle)
                putExtra(CalendarContract.Events.DESCRIPTION, liveDetail?.streamTitle)
                putExtra(CalendarContract.Events.EVENT_LOCATION, getString(R.string.app_name))
            }

            startActivity(intent)
        }
    }

    /**
     * Swaps each URLSpan in the text for a ClickableSpan over the same range that hands the URL to
     * onClicked. Links then go through the callback instead of the default opener. Text with no
     * URLSpans is left as it is.
     */
    private fun handleUrlClicks(textView: TextView, onClicked: ((String) -> Unit)? = null) {
        val spannable = SpannableStringBuilder.valueOf(textView.text)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        spans.forEach { span ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClicked?.invoke(span.url)
                }
            }
            // INCLUSIVE_EXCLUSIVE places the new span exactly over the old span's start and end.
            spannable.setSpan(
                clickableSpan,
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Removes the original span so its own click handling does not also fire.
            spannable.removeSpan(span)
        }

        // set the modified SpannableStringBuilder back to the TextView
        textView.text = spannable
        // Without LinkMovementMethod, a TextView does not pass taps to ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Replaces the activity's fragment_container, not this fragment's children, under the tag
     * "web_view". The URL goes in as "EXTRA_URL". Adding to the back stack lets Back return here.
     */
    private fun navigateToFragment(fragment: Fragment, url: String) {
        val bundle = Bundle().apply {
            // Add the URL as an argument to the fragment
            putString("EXTRA_URL", url)
        }

        fragment.arguments = bundle

        val fragmentTransaction =
            activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.fragment_container, fragment, "web_view")
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }


    /**
     * Every call re-sets the description and its link handling, then updates the views for the
     * given state. A missing timestamp gives a Date at epoch 0.
     */
    private fun applyStreamState(streamState: LiveDetailModel.State) {
        val startDate = Date(liveDetail?.streamStartTimestamp ?: 0)
        val endDate = Date(liveDetail?.streamEndTimestamp ?: 0)
        val desc = liveDetail?.description
        binding.liveStreamDescription.text = desc
        val textView = binding.liveStreamDescription
        handleUrlClicks(textView) { url ->
            if (url.contains(ZOOM_URL_FILTER)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e(tag, "No activity found for intent")
                }
            } else {
                val web = WebViewFragment()
                navigateToFragment(web, url)
            }
        }

        when (streamState) {
            // Shows the scheduled tag and hides the player container, but does not release the
            // player.
            LiveDetailModel.State.UPCOMING -> {
                binding.textTop.visibility = View.VISIBLE
                binding.textTop.text =
                    getString(R.string.we_are_excited_to_have_you_join_us_soon)
                binding.streamStatus.visibility = View.VISIBLE
                binding.playerContainer.visibility = View.GONE
                binding.streamStatus.set(
                    LiveInTagView.State.SCHEDULED,
                    startDate,
                    endDate
                )
                countDownTimer?.cancel()
                setBottomViewVisibility(true)
            }

            LiveDetailModel.State.ABOUT_TO_START -> {
                binding.textTop.visibility = View.VISIBLE
                binding.streamStatus.visibility = View.VISIBLE
                binding.playerContainer.visibility = View.GONE
                binding.textTop.text =
                    getString(R.string.stay_tuned_livestream_will_begin_shortly)
                countDownTimer?.cancel()
                // Counts down remainingTime() in one-second ticks; 0 is used when no model is
                // loaded.
                countDownTimer = object : CountDownTimer(liveDetail?.remainingTime() ?: 0, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // For example, 65,000 ms left gives 65 seconds, which formatElapsedTime
                        // shows as 01:05. The last tick, under 1000 ms, shows the "starting soon"
                        // text.
                        val countdown = if (millisUntilFinished < 1000) {
                            getString(R.string.starting_soon_please_hold_on)
                        } else {
                            String.format(
                                getString(R.string.live_in_time),
                                DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                            )
                        }
                        binding.streamStatus.set(
                            LiveInTagView.State.COUNTDOWN,
                            startDate,
                            endDate,
                            countdown
                        )
                    }

                    override fun onFinish() {
                        // poll the stream state until it goes live, then re-apply it on the main thread
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Re-fetches the state every 5 seconds and stops when it becomes
                            // LIVE or ENDED, or when no model is loaded.
                            while (liveDetail != null &&
                                liveDetail?.streamState != LiveDetailModel.State.LIVE &&
                                liveDetail?.streamState != LiveDetailModel.State.ENDED
                            ) {
                                // The delay comes before each fetch, so the first re-check happens
                                // 5 s after the countdown ends.
                                delay(5000)
                                // Fetches with the same argument id the detail was loaded with,
                                // and writes the result into the shared model.
                                liveDetail?.updateState(
                                    viewModel.getLiveStreamState(
                                        arguments?.getLong(ARG_LIVE_STREAM_ID) ?: 0
                                    )
                                )
                            }
                            withContext(Dispatchers.Main) {
                                // streamState is the captured ABOUT_TO_START, so the state is
                                // re-applied only if it changed. A model cleared during polling
                                // falls back to UPCOMING.
                                if (streamState != liveDetail?.streamState) {
                                    applyStreamState(
                                        liveDetail?.streamState
                                            ?: LiveDetailModel.State.UPCOMING
                                    )
                                }
                            }
                        }
                    }
                }.also {
                    it.start()
                }
                setBottomViewVisibility(true)
            }

            // Hides the text and the tag, shows the player container and starts playback from the
            // model.
            LiveDetailModel.State.LIVE -> {
                binding.textTop.visibility = View.GONE
                binding.streamStatus.set(
                    LiveInTagView.State.LIVE,
                    startDate,
                    endDate
                )
                countDownTimer?.cancel()
                setBottomViewVisibility(false)
                binding.streamStatus.visibility = View.GONE
                binding.playerContainer.visibility = View.VISIBLE
                initPlayer()
            }

            // Releases the player and hides its container. The tag stays visible, showing the
            // ended state.
            LiveDetailModel.State.ENDED -> {
                binding.textTop.visibility = View.VISIBLE
                binding.textTop.text = getString(R.string.this_class_has_ended)
                binding.streamStatus.set(
                    LiveInTagView.State.ENDED,
                    startDate,
                    endDate
                )
                countDownTimer?.cancel()
                setBottomViewVisibility(false)
                releasePlayer()
                binding.playerContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the flag to the binding's bottom-view visibility setter.
     */
    private fun setBottomViewVisibility(visibility: Boolean) {
        binding.setBottomViewVisibility(visibility)
    }

    /**
     * Does nothing without a model. A null mediaUrl becomes an empty string, and that same URL is
     * given to the fullscreen activity as "extra_media_url".
     */
    private fun initPlayer() {
        val url = liveDetail?.mediaUrl ?: ""
        liveDetail?.also {
            livePlayerFragment?.initPlayer(
                it.streamTitle,
                it.instructorName,
                it.image,
                url
            )
            livePlayerFragment?.setOnFullScreenSelectedListener {
                startActivity(Intent(context, LivePlayerFullscreenActivity::class.java).apply {
                    putExtra(
                        "extra_media_url",
                        url
                    )
                })
            }
        }
    }

    private fun releasePlayer() {
        livePlayerFragment?.releasePlayer()
    }

    /**
     * Each resume subscribes to a new LiveData from getLiveStreamDetail, so the state and timer
     * cancelled in onPause are rebuilt when it delivers.
     */
    override fun onResume() {
        super.onResume()
        // observe video model
        liveDetailSource?.removeObservers(viewLifecycleOwner)
        viewModel.getLiveStreamDetail(arguments?.getLong(ARG_LIVE_STREAM_ID) ?: 0)
            .also { liveDetailSource = it }
            .observe(viewLifecycleOwner) { detail ->
                detail?.apply {
                    liveDetail = detail
                    binding.liveStreamDetail = liveDetail
                    binding.streamImage.load(detail.image)
                    val state = liveDetail?.streamState ?: LiveDetailModel.State.UPCOMING
                    applyStreamState(state)
                }
            }
        // if state is live reinit player
        if (liveDetail?.streamState == LiveDetailModel.State.LIVE) {
            liveDetail?.also {
                val url = it.mediaUrl ?: ""
                livePlayerFragment?.initPlayer(
                    it.streamTitle,
                    it.instructorName,
                    it.image,
                    url
                )
            }
        }
        // Paired with removeWakeLock in onPause.
        enableWakeLock()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the fragment is not resumed. The next resume starts a new one
        // through the observer.
        countDownTimer?.cancel()
        removeWakeLock()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only when the fragment itself is destroyed, not when the view is.
        releasePlayer()
    }

    /**
     * Returns null when no user is signed in.
     */
    fun getUserSubscriptionStatus() = IVAuthenticator.getCurrentUser()?.subscription_status

    /**
     * The message and both button labels come from the given status. The positive button dismisses
     * the dialog and leaves for the subscriptions flow; the negative one only dismisses it.
     */
    fun showUnlockPremiumContentDialog(subscriptionStatus: String? = null) {
        val title = getString(R.string.str_need_subscription_dialog_title)
        val message = getMessageForStatus(requireActivity(), subscriptionStatus)
        val positive = getButtonsForStatus(requireActivity(), subscriptionStatus).positiveText
        val negative = getButtonsForStatus(requireActivity(), subscriptionStatus).negativeText

        unlockPremiumContentAlertDialog = requireActivity().showCustomDialog(
            title,
            message,
            positive,
            negative,
            true,
            false,
            true,
            object : DialogButtonCallback {
                override fun onPositiveClick() {
                    super.onPositiveClick()
                    unlockPremiumContentAlertDialog?.dismiss()
                    navigateToSubScriptionsPage()
                }

                override fun onNegativeClick() {
                    super.onNegativeClick()
                    unlockPremiumContentAlertDialog?.dismiss()
                }
            },
            "",
            false,
            true,
            false
        )
        // Show the dialog only if it's not already showing
        if (unlockPremiumContentAlertDialog != null) {
            // The dialog was just returned by showCustomDialog, and this avoids showing it a
            // second time if it is already visible.
            if (!unlockPremiumContentAlertDialog!!.isShowing) {
                unlockPremiumContentAlertDialog!!.show()
            }
        }
    }

    /**
     * Ends the host activity with RESULT_OK and an empty intent. The activity that started it
     * decides what happens next.
     */
    private fun navigateToSubScriptionsPage() {
        val intent = Intent()
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

}
