/*
 * Provides a generic base for screens that inflate a data-binding layout, get a view model from
 * the subclass and check Google Play for in-app updates. onCreate builds the binding through the
 * constructor factory, asks getInjectViewModel for the view model, sets the content view and then
 * calls initViews. The update path starts only after a subclass calls initAppUpdateManager. From
 * then on, each onResume runs checkForAppUpdate, which picks an immediate or flexible flow from
 * the reported priority and launches it through updateResultStarter and updateLauncher. Launcher
 * results, install-state events and onActivityResult fall back to checkForAppUpdate, and a
 * downloaded update is finished through showDialogForCompleteUpdate.
 */
package com.norsatra.base

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.norsatra.R
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.showCustomDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * bindingFactory receives the activity's layoutInflater once, in onCreate, and the binding it
 * returns supplies the content view.
 */
abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel>(
    val bindingFactory: (LayoutInflater) -> V
    ) : AppCompatActivity() {

    private var _binding: V? = null
    /**
     * _binding is non-null only from onCreate on, so reading binding earlier throws a
     * NullPointerException through the !! operator.
     */
    val binding: V get() = _binding!!

    /**
     * Assigned in onCreate from getInjectViewModel, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    /**
     * Called once per onCreate, after the binding is created and before setContentView and
     * initViews run.
     */
    abstract fun getInjectViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        _binding = bindingFactory.invoke(layoutInflater) ?: throw IllegalArgumentException("Binding cannot be null")
        viewModel = getInjectViewModel()
        setContentView(binding.root)
        // Runs last, so overrides can use both binding and viewModel with the layout already
        // attached.
        initViews()
    }

    protected open fun initViews() {}

    // App Update
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Stays null until initAppUpdateManager succeeds; checkForAppUpdate treats it as the marker
     * that the manager exists and replaces it with a new request on each check.
     */
    private var appUpdateInfoTask: Task<AppUpdateInfo>? = null
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult, although
     * updateResultStarter discards the request code it receives.
     */
    val UPDATE_REQUEST_CODE = 7
    /**
     * Holds the type chosen by the latest successful check: IMMEDIATE, FLEXIBLE, or -1 when
     * neither is allowed. onDestroy reads it to decide whether to unregister the install listener.
     */
    private var updateType = AppUpdateType.IMMEDIATE
    /** An available update is offered once per activity, as the single-use AppUpdateInfo allowed. */
    private var updateFlowStarted = false

    companion object {
        const val KEY_DEEP_LINK_URI = "deep_link_uri"
        val TAG: String = BaseActivity::class.java.simpleName
    }

    /**
     * Must run before checkForAppUpdate can do anything. If creating the manager throws, the
     * exception is printed and both fields stay null, so later checks only log.
     */
    fun initAppUpdateManager() {
        Log.d(TAG, "initAppUpdateManager")
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs on every onResume and after each cancelled or failed result. All decisions happen in
     * the success listener of an asynchronous appUpdateInfo task, so this method returns before
     * any flow starts; exceptions raised while setting up the task are printed, not rethrown.
     */
    open fun checkForAppUpdate() {
        try {
            Log.d(TAG, "checkForAppUpdate")

            // A fresh AppUpdateInfo is requested on every check, so each resume sees the
            // current update and install state.
            if (appUpdateInfoTask != null) {
                Log.d(TAG, "appUpdateInfoTask isInitialized")
                appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

                appUpdateInfoTask!!.addOnSuccessListener { appUpdateInfo ->
                    val isUpdateAvailable =
                        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

                    Log.d(TAG, "isUpdateAvailabel=" + isUpdateAvailable)
                    // Example: priority 5 with IMMEDIATE allowed gives IMMEDIATE. Priority 5 with
                    // only FLEXIBLE allowed, or priority 2 with FLEXIBLE allowed, gives FLEXIBLE
                    // and registers installStateUpdatedListener on that check. If neither type is
                    // allowed, the result is -1.
                    Log.i(TAG, "appUpdateInfo.updatePriority() =" + appUpdateInfo.updatePriority())

                    // determine type of update - immediate or flexible
                    updateType = if (appUpdateInfo.updatePriority() > 3 &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    ) {
                        // If priority is above 3 and Immediate Update type is allowed then do immediate update
                        Log.i(TAG, "Trigger IMMEDIATE flow")
                        AppUpdateType.IMMEDIATE
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        Log.i(TAG, "Trigger FLEXIBLE flow")

                        // Setup listeners
                        appUpdateManager!!.registerListener(installStateUpdatedListener)

                        AppUpdateType.FLEXIBLE
                    } else {
                        -1
                    }
                    Log.i(TAG, "updateType" + updateType)

                    // updateType is -1 when no update type is allowed
                    val isUpdateAllowed = when (updateType) {
                        // updateType was just chosen from these same allowed types, so this is
                        // true for IMMEDIATE and FLEXIBLE and false only for -1.
                        AppUpdateType.FLEXIBLE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        AppUpdateType.IMMEDIATE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        else -> false
                    }
                    Log.d(TAG, "isUpdateAllowed=" + isUpdateAllowed)

                    // updateFlowStarted is not reset anywhere in this class. After one launch,
                    // later checks, including those after a cancel or failure, skip this branch,
                    // and only the DOWNLOADED and in-progress branches below can act.
                    if (isUpdateAvailable && isUpdateAllowed && !updateFlowStarted) {
                        updateFlowStarted = true
                        startAppUpdate(appUpdateInfo, updateType)
                    } else
                        Log.d(TAG, "No Update available")


                    // Checked independently of the branch above, so a download that finished while
                    // the app was in the background still prompts for a restart on the next
                    // resume.
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        Log.d(TAG, "checkForAppUpdate InstallStatus.DOWNLOADED")
                        showDialogForCompleteUpdate()
                    }

                    // check whether an update started by the app is already in progress
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        // This branch does not consult updateFlowStarted, so an update the app
                        // started earlier is resumed on every check while Play reports it as in
                        // progress.
                        Log.d(
                            TAG,
                            "checkForAppUpdate UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
                        )
                        // Resume it: a flexible download stays flexible, any other as immediate
                        startAppUpdate(appUpdateInfo, if (updateType == AppUpdateType.FLEXIBLE) updateType else AppUpdateType.IMMEDIATE)
                    }
                }
            } else Log.d(TAG, "appUpdateInfoTask has not been initialized yet")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hands the info and type to Play Core, which starts the flow through updateResultStarter; a
     * SendIntentException is shown to the user as a short toast with its message.
     */
    private fun startAppUpdate(appUpdateInfo: AppUpdateInfo, type: Int) {
        Log.d(TAG, "startAppUpdate")
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                updateResultStarter,
                AppUpdateOptions.newBuilder(type).build(),
                UPDATE_REQUEST_CODE
            )
        } catch (ex: IntentSender.SendIntentException) {
            Toast.makeText(this, "Error: " + ex.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A result with no data Intent returns at once, with no toast
     * and no new check.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        Log.i(TAG, "updateLauncher result callback result")
        if (result.data == null)
            return@registerForActivityResult

        Log.i(TAG, "result.resultCode=" + result.resultCode)
        Log.i(TAG, "result.resultCode=" + result.data?.data)
        run {
            // Shown for every result that carries data before its code is examined, so a cancel or
            // failure produces two toasts in a row.
            Toast.makeText(this, "Downloading started", Toast.LENGTH_SHORT).show()
            // Cancel, in-app-update failure and unknown codes all run checkForAppUpdate again,
            // while RESULT_OK only shows a toast.
            when (result.resultCode) {
                RESULT_OK -> {
                    Log.d(TAG, "RESULT_OK")
                    Toast.makeText(
                        this, R.string.str_toast_msg_downloading_completed,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                Activity.RESULT_CANCELED -> {
                    Log.d(TAG, "RESULT_CANCELED")
                    Toast.makeText(this, R.string.str_toast_msg_downloading_cancelled, Toast.LENGTH_SHORT)
                        .show()

                    // User can do activity update again
                    checkForAppUpdate()
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Log.d(TAG, "RESULT_IN_APP_UPDATE_FAILED")
                    // User can do activity update again
                    Toast.makeText(this, R.string.str_toast_msg_update_failed, Toast.LENGTH_SHORT)
                        .show()

                    checkForAppUpdate()
                }
                else -> {
                    Log.d(TAG, "Unknown resultcode")
                    // User can do activity update again
                    Toast.makeText(this, R.string.str_toast_msg_downloading_failed, Toast.LENGTH_SHORT)
                        .show()

                    checkForAppUpdate()
                }
            }
        }
    }

    /**
     * Adapts Play Core's start call to the Activity Result API. The IntentSender, fill-in intent
     * and flags are copied into an IntentSenderRequest, while the request code, extra flags and
     * options are dropped, so results reach updateLauncher.
     */
    private val updateResultStarter = IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
            val request = IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()

            updateLauncher.launch(request)
    }


    /**
     * Registered only when a check picks FLEXIBLE. Each state carries a single status, so at most
     * one of the three independent branches runs per event.
     */
    val installStateUpdatedListener: InstallStateUpdatedListener =
        // "Create a listener to track request state updates."
        InstallStateUpdatedListener { state ->
            // Log state or install the update.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Covers downloads that finish while the activity is open; the DOWNLOADED check in
                // checkForAppUpdate covers those found on resume.
                Log.d(TAG, "InstallStatus.DOWNLOADED")
                // After the update is downloaded, ask the user
                // to confirm restarting the app.
                showDialogForCompleteUpdate()
            }
            // CANCELED and FAILED both query Play again through checkForAppUpdate.
            if (state.installStatus() == InstallStatus.CANCELED) {
                Log.d(TAG, "InstallStatus.CANCELED")
                // User can do activity update again
                checkForAppUpdate()
            }
            if (state.installStatus() == InstallStatus.FAILED) {
                Log.d(TAG, "InstallStatus.FAILED")
                // Request the update.
                // User can do activity update again
                checkForAppUpdate()
            }
        }

    /**
     * Displays a dialog asking the user to restart the app and complete the update.
     */
    protected open fun showDialogForCompleteUpdate() {
        // The base version reads all texts from string resources and prints any exception instead
        // of throwing; subclasses may override it.
        Log.d(TAG, "showDialogForCompleteUpdate")

        try {

            val title = resources.getString(R.string.str_update_dialog_title)
            val msg = resources.getString(R.string.str_update_dialog_msg)
            val okMsg = resources.getString(R.string.str_btn_restart)
            val cancelMsg = resources.getString(R.string.str_btn_cancel)

            val callback = object : DialogButtonCallback {
                override fun onPositiveClick() {
                    super.onPositiveClick()
                    // In this class the dialog is shown only from paths that already used
                    // appUpdateManager. completeUpdate asks Play Core to install the downloaded
                    // update and restart the app.
                    appUpdateManager!!.completeUpdate()
                }
            }
            showCustomDialog(
                title,
                msg,
                okMsg,
                cancelMsg,
                true,
                false,
                false,
                callback,
                "",
                isCloseButtonVisible = false
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the Play update screen; until
        // initAppUpdateManager has run, the check only logs.
        checkForAppUpdate()
    }

    override fun onDestroy() {
        // Unregisters only when the latest check chose FLEXIBLE; the decision rests on updateType
        // rather than on whether registerListener was called.
        if (appUpdateManager != null && updateType == AppUpdateType.FLEXIBLE)  // Unregister listner
            appUpdateManager!!.unregisterListener(installStateUpdatedListener)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult requestCode=$requestCode ,resultCode=$resultCode")

        // Mirrors the updateLauncher branches for results delivered with UPDATE_REQUEST_CODE, with
        // the same toasts and re-checks, but without the null-data guard or the
        // downloading-started toast.
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    Log.d(TAG, "RESULT_OK")
                    Toast.makeText(
                        this,
                        R.string.str_toast_msg_downloading_completed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Activity.RESULT_CANCELED -> {
                    Log.d(TAG, "RESULT_CANCELED")
                    Toast.makeText(
                        this,
                        R.string.str_toast_msg_downloading_cancelled,
                        Toast.LENGTH_SHORT
                    ).show()

                    // User can do activity update again
                    checkForAppUpdate()
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Log.d(TAG, "RESULT_IN_APP_UPDATE_FAILED")
                    // User can do activity update again
                    Toast.makeText(this, R.string.str_toast_msg_update_failed, Toast.LENGTH_SHORT)
                        .show()

                    checkForAppUpdate()
                }
                else -> {
                    Log.d(TAG, "Unknown resultcode")
                    // User can do activity update again
                    Toast.makeText(this, R.string.str_toast_msg_downloading_failed, Toast.LENGTH_SHORT)
                        .show()

                    checkForAppUpdate()
                }
            }
        }
    }

    /**
     * Uses this activity as the toast context with the short duration.
     */
    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
