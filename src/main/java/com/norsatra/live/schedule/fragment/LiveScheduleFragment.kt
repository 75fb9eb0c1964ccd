/*
 * Shows a date picker and the live streams scheduled on the selected day, and lets a subscribed
 * user register or unregister for a stream through custom snackbars. Each time the picker reports
 * a new date range (from onResume on), a LiveData of ScheduleInfo for that range is fetched from
 * the view model and observed. Each emission replaces items and re-renders the selected date.
 * Picking a date stores currentDate, loads registered ids and then filters items for that day on
 * the main thread. Users whose subscription status is not ACTIVE get a dialog instead, whose
 * positive button asks the activity-scoped NavigationViewModel to navigate to subscriptions.
 */
package com.norsatra.live.schedule.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.norsatra.live.R
import com.norsatra.live.databinding.FragmentLiveScheduleBinding
import com.norsatra.live.databinding.SnackbarLiveStreamConfirmationBinding
import com.norsatra.live.databinding.SnackbarLiveStreamRegistrationBinding
import com.norsatra.live.livestreamdetail.LiveDetailActivity
import com.norsatra.live.livestreamdetail.viewmodel.NavigationViewModel
import com.norsatra.live.schedule.list.LiveClassesAdapter
import com.norsatra.live.schedule.list.LiveStreamClassListItem
import com.norsatra.live.schedule.viewmodel.LiveScheduleViewModel
import com.norsatra.live.schedule.viewmodel.ScheduleInfo
import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.ThemeColorUtils
import com.norsatra.live.utils.format
import com.norsatra.live.view.LiveSignupStatusView
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.user.getButtonsForStatus
import com.norsatra.sdk.user.getMessageForStatus
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.showCustomDialog
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveScheduleFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    lateinit var binding: FragmentLiveScheduleBinding

    /**
     * Stays null until the user picks a date. While null, range changes show no loading state and
     * refreshData shows the select-a-date prompt.
     */
    private var currentDate: Date? = null
    private val viewModel: LiveScheduleViewModel by viewModel()

    val adapter = LiveClassesAdapter()
    /**
     * Holds every stream in the observed range and is replaced on each emission.
     * displayLiveClassesFor filters it per day, and updateItem changes its entries in place.
     */
    var items = mutableListOf<LiveStreamClassListItem>()
    /**
     * Kept so the observer can be detached from the previous range's LiveData before a new one is
     * observed.
     */
    private var liveData: LiveData<ScheduleInfo>? = null
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    /**
     * Kept so the dialog's own button callbacks can dismiss it.
     */
    var unlockPremiumContentAlertDialog: AlertDialog? = null

    /**
     * Null emissions are ignored. The list is cleared before re-rendering, so when no date is
     * selected it stays empty and only the picker's live days update.
     */
    private var observer = Observer<ScheduleInfo> { info ->
        if (info != null) {
            binding.datePicker.hideLoading()
            binding.datePicker.setLiveDays(info.liveDays)
            items = info.streamInfo.toMutableList()
            adapter.submitList(listOf())
            updateDisplayedClasses()

        }
    }

    /**
     * Does nothing while currentDate is null. Otherwise it re-selects that date in the picker and
     * reloads its streams against the new items.
     */
    private fun updateDisplayedClasses() {
        currentDate?.let {
            binding.datePicker.selectDate(it)
            getLiveStreamsForDate(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        IVSDK.analyticsLogger.trackScreenView("LiveStreamScheduleScreen")
        binding = FragmentLiveScheduleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mProgressBar.indeterminateTintList =
            ColorStateList.valueOf(ThemeColorUtils.colorPrimary)
        binding.mProgressBarSecond.indeterminateTintList =
            ColorStateList.valueOf(ThemeColorUtils.colorPrimary)


        // Hides the prompt, clears old rows and shows loading. displayLiveClassesFor turns loading
        // off once the filtered day is shown.
        binding.datePicker.setOnDateSelectedListener { date ->
            currentDate = date
            displaySelectDate(false)
            adapter.submitList(listOf())
            binding.isLoadingLiveStreams = true
            getLiveStreamsForDate(date)
        }

        with(binding.recyclerView) {
            adapter = this@LiveScheduleFragment.adapter
        }

        adapter.onSignUpSelected {
            signUpSelected(it)
        }

        adapter.onItemSelected {
            goToLiveStreamDetail(it.id)
        }
    }

    /**
     * Removing the old observer first keeps late emissions from a previous range from overwriting
     * items. Observation is bound to viewLifecycleOwner.
     */
    private fun getScheduleInfoForDateRange(start: Date, end: Date) {
        liveData?.removeObserver(observer)
        liveData = viewModel.getLiveStreams(start, end)
        liveData?.observe(viewLifecycleOwner, observer)
    }

    override fun onResume() {
        super.onResume()

        // Set again on every resume. Loading is only turned on when a date is selected, because
        // with no currentDate the observer never calls displayLiveClassesFor, which is what clears
        // it.
        binding.datePicker.setOnDateRangeChangedListener { startDate, endDate ->
            adapter.submitList(listOf())

            if (currentDate != null) {
                binding.isLoadingLiveStreams = true
            }

            getScheduleInfoForDateRange(startDate, endDate)
        }

        refreshData()
    }

    fun refreshData() {

        if (currentDate == null) {
            displaySelectDate(true)
        }
    }

    fun displaySelectDate(isDisplay: Boolean) {
        binding.isDisplaySelectDate = isDisplay
    }

    private fun goToLiveStreamDetail(id: Long) {
        LiveDetailActivity.startActivity(requireActivity(), id)
    }

    /**
     * The status is compared to ACTIVE ignoring case. A null or any other status opens the
     * subscription dialog. Active users get the registration snackbar only for items in SIGN_ME_UP
     * status, and nothing happens for the rest.
     */
    private fun signUpSelected(item: LiveStreamClassListItem) {

        val subscriptionStatus = getUserSubscriptionStatus()
        if (subscriptionStatus != null && subscriptionStatus.equals("ACTIVE", true)) {
            if (item.status == LiveSignupStatusView.Status.SIGN_ME_UP) {
                displayRegistrationSnackbar(item)
            }
        } else {
            showUnlockPremiumContentDialog(subscriptionStatus)
        }
    }

    /**
     * Marks every entry with a matching id as registered (or unregistered), then refilters the
     * selected day. Passes an empty id list because the flags are already set on items.
     */
    internal fun updateItem(item: LiveStreamClassListItem, registered: Boolean = true) {
        items.forEach {
            if (it.id == item.id) {
                if (registered) it.setRegistered() else it.setUnregistered()
            }
        }

        // Uses the picker's selected date rather than currentDate, and does nothing if the picker
        // has none.
        binding.datePicker.selectedDate?.let {
            displayLiveClassesFor(it, emptyList())
        }
    }

    /**
     * Builds a snackbar with empty text, strips its padding and inflates the custom registration
     * layout into it. Cancel unregisters and clears the item's flag. Confirm registers, shows the
     * confirmation snackbar and sets the flag. Both failure callbacks are empty, so a failed call
     * leaves the list as it was.
     */
    private fun displayRegistrationSnackbar(item: LiveStreamClassListItem) =
        lifecycleScope.launch(Dispatchers.Main) {
            val snackbar = Snackbar.make(binding.layout_2, "", Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.view as Snackbar.SnackbarLayout
            snackbarView.setPadding(0, 0, 0, 0)
            val innerBinding = SnackbarLiveStreamRegistrationBinding.inflate(
                layoutInflater, snackbarView, true
            )
            innerBinding.title = item.title
            innerBinding.date = item.startDate.format(DateFormat.FULL_DATE_INFO)
            innerBinding.cancelButton.setOnClickListener {
                viewModel.unregisterForLiveStream(
                    item.id,
                    onSuccess = { updateItem(item, registered = false) },
                    onFailure = { })
            }
            innerBinding.confirmButton.setOnClickListener {
                viewModel.registerForLiveStream(
                    item.id,
                    onSuccess = {
                        displayConfirmationSnackbar(item)
                        updateItem(item)
                    },
                    onFailure = { })
            }

            snackbar.show()
        }

    /**
     * Same empty-text, zero-padding snackbar shape as registration. Its details link opens the
     * stream's detail screen.
     */
    internal fun displayConfirmationSnackbar(item: LiveStreamClassListItem) =
        lifecycleScope.launch(Dispatchers.Main) {
            val snackbar = Snackbar.make(binding.layout_2, "", Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.view as Snackbar.SnackbarLayout
            snackbarView.setPadding(0, 0, 0, 0)
            val innerBinding = SnackbarLiveStreamConfirmationBinding.inflate(
                layoutInflater, snackbarView, true
            )
            innerBinding.title = item.title
            innerBinding.date = item.startDate.format(DateFormat.FULL_DATE_INFO)
            innerBinding.detailsTv.setOnClickListener { goToLiveStreamDetail(item.id) }
            snackbar.show()
        }

    /**
     * Launched with IVSDKErrorHandler as its context, so exceptions thrown while fetching
     * registered ids go to that handler and no list is displayed.
     */
    private fun getLiveStreamsForDate(date: Date) = lifecycleScope.launch(IVSDKErrorHandler) {
        val registeredIds = viewModel.getRegisteredIds()
        displayLiveClassesFor(date, registeredIds)
    }

    /**
     * Only ever sets flags to registered and never clears them, which is why updateItem can pass
     * an empty list and keep its own changes. For example, with items dated Mon, Mon and Tue and
     * Mon selected, two rows appear, the date header shows and the prompt hides.
     */
    private fun displayLiveClassesFor(date: Date, registeredIds: List<Long>) = lifecycleScope.launch(Dispatchers.Main) {
        val filteredList = items.filter { it.isSameDate(date) }

        filteredList.forEach { filteredItem ->
            if (registeredIds.contains(filteredItem.id)) {
                filteredItem.setRegistered()
            }
        }

        // The day header appears only when at least one stream falls on that date.
        binding.dateText.visibility = if (filteredList.isEmpty()) View.GONE else View.VISIBLE

        binding.dateText.text = date.format(DateFormat.DAY_DATE)
        // An empty day reuses the prompt area to say there are no streams. A non-empty day resets
        // the message text but hides the prompt.
        if (filteredList.isEmpty()) {
            binding.mTextViewInfoMessage.text =
                getString(R.string.no_live_streams_for_selected_date)
            binding.isDisplaySelectDate = true
        } else {
            binding.mTextViewInfoMessage.text =
                getString(R.string.select_a_date_above_to_browse_live_streams)
            adapter.submitList(filteredList)

            binding.isDisplaySelectDate = false
        }

        binding.isLoadingLiveStreams = false
    }

    /**
     * The message and both button labels are chosen from subscriptionStatus. Only the positive
     * button is visible, and it dismisses the dialog before requesting navigation.
     */
    fun showUnlockPremiumContentDialog(subscriptionStatus: String? = null) {
        val activityContext = requireActivity()
        unlockPremiumContentAlertDialog = activityContext.showCustomDialog(
            title = getString(R.string.str_need_subscription_dialog_title),
            message = getMessageForStatus(activityContext, subscriptionStatus),
            positiveButtonText = getButtonsForStatus(activityContext, subscriptionStatus).positiveText,
            negativeButtonText = getButtonsForStatus(activityContext, subscriptionStatus).negativeText,
            isPosButtonVisible = true, isNegButtonVisible = false, isCancelable = true,
            object : DialogButtonCallback {
                override fun onNeutralClick() {
                    super.onNeutralClick()
                }

                override fun onPositiveClick() {
                    super.onPositiveClick()
                    unlockPremiumContentAlertDialog?.dismiss()
                    navigateToSubScriptionsPage()
                }

                override fun onNegativeClick() {
                    super.onNegativeClick()
                    unlockPremiumContentAlertDialog?.dismiss()
                }
            }, "", false, true, false
        )

        // Shows the returned dialog only when it exists and is not already on screen.
        if (unlockPremiumContentAlertDialog?.isShowing == false) {
            unlockPremiumContentAlertDialog?.show()
        }
    }

    private fun navigateToSubScriptionsPage() {
        navigationViewModel.triggerNavigateToSubScriptionScreen()
    }

    /**
     * Returns null when there is no current user.
     */
    fun getUserSubscriptionStatus(): String? {
        return  IVAuthenticator.getCurrentUser()?.subscription_status
    }

}
