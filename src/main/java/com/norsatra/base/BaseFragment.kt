/*
 * Base fragment that forwards toolbar, playback and cast calls to the hosting MainActivity, and
 * adds helpers for coroutines, toasts, permissions and a subscription dialog. Helpers that cast
 * the activity straight to MainActivity need the fragment attached to that activity.
 * getMediaPlayerService, isCasting, getCastPlayer and releaseCastPlayer check the type first, and
 * return null, false or do nothing otherwise. setUpContainerView and setTitle catch any exception,
 * print it, and leave the toolbar unchanged.
 */
package com.norsatra.base

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.media.MediaPlayerService
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.user.getButtonsForStatus
import com.norsatra.sdk.user.getMessageForStatus
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.isNetworkAvailable
import com.norsatra.sdk.utils.showCustomDialog
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.MediaQueue
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment : Fragment() {

    /**
     * Default context for launch: main-thread dispatch combined with IVSDKErrorHandler. A caller
     * who passes its own context replaces this whole value, so the handler is dropped.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + IVSDKErrorHandler
    /**
     * Invoked only from the unlock dialog's positive button, after the dialog is dismissed. The
     * negative and close buttons do not invoke it.
     */
    protected var onUnlockPremiumContentDialogDismissListener: (() -> Unit)? = null

    fun setPlayerMedia(media: Media) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    fun launch(
        context: CoroutineContext = coroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Runs on the fragment's lifecycleScope, so the job is cancelled when the fragment's
        // lifecycle is destroyed.
        return lifecycleScope.launch(context) {
            block()
        }
    }

    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun isOffline(): Boolean {
        // The comparison with false means a detached fragment, whose context is null, counts as
        // online. Only a present context that reports no network gives true.
        return context?.isNetworkAvailable() == false
    }

    fun setUpContainerView(
        title: String?,
        showBack: Boolean = false,
        showShare: Boolean = false,
        showSave: Boolean = false,
        showEdit: Boolean = false,
        showSearch: Boolean = true,
        showSettings: Boolean = false,
        onSaveClicked: (() -> Unit)? = null,
        onEditClicked: (() -> Unit)? = null,
        shareActionLink: String? = null,
        showBottomNav: Boolean = true,
        isLogoVisible: Boolean = false,
        showCategoryFilter: Boolean = false,
        onCategoryFilterClicked: (() -> Unit)? = null,
    ) {
        // The title is upper-cased with Locale.ROOT, so the result does not depend on the device
        // language, and a null title becomes an empty string. isOffline is checked once per flag,
        // so the network state is read three times.
        try {
            // Save, edit and search are hidden while offline
            (activity as MainActivity).setUpContainerView(
                title?.toUpperCase(Locale.ROOT) ?: "",
                showBack,
                showShare,
                if (isOffline()) false else showSave,
                if (isOffline()) false else showEdit,
                if (isOffline()) false else showSearch,
                showSettings,
                onSaveClicked,
                onEditClicked,
                shareActionLink,
                showBottomNav,
                isLogoVisible,
                showCategoryFilter,
                onCategoryFilterClicked
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setTitle(title: String?) {
        try {
            (activity as MainActivity).setActionBarTitle(title?.toUpperCase(Locale.ROOT) ?: "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the current grant state; it does not wait for the user's answer. When the permission
     * is not granted, it starts a request with REQUEST_PERMISSIONS_CODE and returns false, so the
     * caller must act later, once the activity receives the permission result. requireContext
     * throws if the fragment is detached.
     */
    fun requestPermission(permission: String): Boolean {
        val status = ContextCompat.checkSelfPermission(requireContext(), permission)
        val isGranted: Boolean = status == PackageManager.PERMISSION_GRANTED
        if (!isGranted) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(permission),
                REQUEST_PERMISSIONS_CODE
            )
        }
        return isGranted
    }

    fun goBack() {
        if (null != activity) {
            activity!!.onBackPressed()
        }
    }

    /**
     * Returns null when the fragment is detached or its host is not a MainActivity, instead of
     * throwing like the direct-cast helpers.
     */
    fun getMediaPlayerService(): MediaPlayerService? {
        return if (activity != null && activity is MainActivity) {
            (activity as MainActivity?)?.mediaPlayerService
        } else null
    }

    fun isMediaPlayerAvailable(): Boolean {
        return (activity as MainActivity).isMediaPlayerAvailable()
    }

    fun isCasting(): Boolean {
        return if (activity != null && activity is MainActivity) {
            (activity as MainActivity?)?.isCasting == true
        } else false
    }

    fun getCastCurrentMediaQueueItem(): MediaQueueItem? {
        return (activity as MainActivity).getCastCurrentMediaQueueItem()
    }

    fun getCastMediaQueue(): MediaQueue? {
        return (activity as MainActivity).getCastMediaQueue()
    }

    /**
     * Open so subclasses can supply a different LiveData source. The default requires a
     * MainActivity host.
     */
    open fun mediaPlayerService(): MutableLiveData<MediaPlayerService?>? {
        return (activity as MainActivity).mediaPlayerServiceLiveData
    }

    open fun castConnected(): LiveData<MainActivity.CastConnected?> {
        return (activity as MainActivity).castConnectedLiveData
    }

    fun getCastPlayer(): CastPlayer? {
        return if (activity != null && activity is MainActivity) (activity as MainActivity?)?.castPlayer else null
    }

    fun releaseCastPlayer() {
        if (activity is MainActivity) {
            (activity as MainActivity).releaseCastPlayer()
        }
    }

    fun showHideToolbar(isDisplay: Boolean) {
        (activity as MainActivity).showHideToolbar(isDisplay)
    }

    var unlockPremiumContentAlertDialog: AlertDialog? = null
    /**
     * The dialog is built with isShowAutomatically false and stored in the field first, so the
     * button callbacks can dismiss it through that field. Only the positive and close buttons are
     * visible. The message and button texts are chosen from subscriptionStatus, which may be null.
     */
    fun showUnlockPremiumContentDialog(subscriptionStatus: String? = null) {
        unlockPremiumContentAlertDialog = requireActivity().showCustomDialog(
            title = getString(R.string.str_need_subscription_dialog_title),
            message = getMessageForStatus(requireActivity(), subscriptionStatus),
            positiveButtonText = getButtonsForStatus(requireActivity(), subscriptionStatus).positiveText,
            negativeButtonText = getButtonsForStatus(requireActivity(), subscriptionStatus).negativeText,
            isPosButtonVisible = true,
            isNegButtonVisible = false,
            callback = object : DialogButtonCallback {
                override fun onPositiveClick() {
                    unlockPremiumContentAlertDialog?.dismiss()
                    onUnlockPremiumContentDialogDismissListener?.invoke()
                }

                override fun onNegativeClick() {
                    unlockPremiumContentAlertDialog?.dismiss()
                }
            },
            neutralButtonText = "",
            isNeutralButtonVisible = false,
            isCloseButtonVisible = true,
            isShowAutomatically = false
        )
        // The dialog is shown only when it is not already showing. The field keeps the most
        // recently built dialog.
        unlockPremiumContentAlertDialog?.let {
            if (!it.isShowing)
                it.show()
        }
    }

    companion object {
        /**
         * Request code that requestPermission passes to ActivityCompat.requestPermissions. The
         * activity's permission callback receives this value.
         */
        private const val REQUEST_PERMISSIONS_CODE = 888
    }
}
