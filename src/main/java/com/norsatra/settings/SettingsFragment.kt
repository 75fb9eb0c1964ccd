/*
 * Shows the settings screen as a fixed list of keyed entries and sends each tap to navigation, a
 * web page, an email chooser, a dialog or logout. The list and its adapter are rebuilt on every
 * resume. The click lambda first blocks the five online entries when there is no connection, then
 * dispatches on the entry's key, matched against the companion-object constants. Web entries ask
 * the view model for a URL in a lifecycleScope coroutine and pass it to one shared web-view
 * destination in a bundle. Logout raises the binding's loading flag, waits for the view model,
 * then restarts at StartActivity and finishes this activity.
 */
package com.norsatra.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.norsatra.BuildConfig
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.StartActivity
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentSettingsBinding
import com.norsatra.databinding.PreferenceItemBinding
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.isNetworkAvailable
import com.norsatra.sdk.utils.showCustomDialog
import com.norsatra.settings.model.SettingsModel
import com.norsatra.utils.BindingRecyclerAdapter
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment() {
    /**
     * Supplied through Koin's viewModel() delegate, so it lives in the fragment's ViewModelStore
     * and survives configuration changes.
     */
    private val settingsViewModel: SettingsViewModel by viewModel()

    /**
     * Set in onCreateView; onResume, logout and showLoading all read it, so calling them before
     * the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding

    /**
     * Null until the first onResume, and replaced by a new adapter on each resume after that.
     */
    var settingListAdapter: BindingRecyclerAdapter<SettingsModel, PreferenceItemBinding>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        IVSDK.analyticsLogger.trackScreenView("SettingsScreen")
        binding = FragmentSettingsBinding.inflate(inflater)
        (activity as MainActivity).setUpContainerView(getString(R.string.menu_settings))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The order of the add calls is the order shown on screen.
        val items: ArrayList<SettingsModel> = ArrayList()
        items.add(SettingsModel(MY_PROFILE, "My Profile"))
        items.add(SettingsModel(SUBSCRIPTIONS, "Subscriptions"))
        items.add(SettingsModel(TERMS_OF_USE, "Terms of Use"))
        items.add(SettingsModel(PRIVACY_POLICY, "Privacy Policy"))
        items.add(SettingsModel(FAQ, "FAQ"))
        items.add(SettingsModel(CONTACT_US, "Contact Us"))
        items.add(SettingsModel(VERSION, "App Version"))
        items.add(SettingsModel(LOGOUT, "Logout"))
        // The lambda receives the tapped SettingsModel. If context is null, the network check
        // yields null, which is not true, so the tap is not blocked and goes on to dispatch.
        settingListAdapter = BindingRecyclerAdapter(items, R.layout.preference_item, { item: SettingsModel ->
            // These entries load their content online, so they need a connection
            if ((item.key.equals(TERMS_OF_USE)
                        || item.key.equals(PRIVACY_POLICY)
                        || item.key.equals(MY_PROFILE)
                        || item.key.equals(SUBSCRIPTIONS)
                        || item.key.equals(FAQ)) && context?.let { !it.isNetworkAvailable() } == true
            ) {
                view?.let {
                    Snackbar.make(it, "No connection", Snackbar.LENGTH_SHORT).show()
                }
                // Returns from the click lambda only, so the adapter stays in place for the next
                // tap.
                return@BindingRecyclerAdapter
            }
            // CONTACT_US, VERSION and LOGOUT skip the connection check. A key that matches no
            // branch does nothing.
            when (item.key) {
                MY_PROFILE -> navigateToMyProfile()
                SUBSCRIPTIONS -> navigateToSubscriptions()
                TERMS_OF_USE -> navigateToTermsOfUse()
                PRIVACY_POLICY -> navigateToPrivacyPolicy()
                FAQ -> navigateToFAQ()
                CONTACT_US -> navigateToZendesk()
                VERSION -> showAppVersionDialog()
                LOGOUT -> showDisconnectAccountDialog()
            }
        }, null)
        binding.recyclerView.adapter = settingListAdapter
    }

    /**
     * IVSDKErrorHandler is passed as coroutine context for the suspend call. When the view model
     * returns null, no navigation happens. The same pattern holds for privacy policy and FAQ
     * below.
     */
    private fun navigateToTermsOfUse() = lifecycleScope.launch(IVSDKErrorHandler) {
        settingsViewModel.getTermsOfService()?.let {
            openWebPage(it, getString(R.string.nav_terms))
        }
    }

    private fun navigateToPrivacyPolicy() = lifecycleScope.launch(IVSDKErrorHandler) {
        settingsViewModel.getPrivacyPolicy()?.let {
            openWebPage(it, getString(R.string.nav_privacy))
        }
    }

    private fun navigateToFAQ() = lifecycleScope.launch(IVSDKErrorHandler) {
        settingsViewModel.getFAQ()?.let {
            openWebPage(it, getString(R.string.nav_faq))
        }
    }

    /**
     * ACTION_SEND with type message/rfc822 limits the chooser to mail-capable apps. The subject
     * embeds the app name and the Android release.
     */
    private fun navigateToZendesk() {
        activity?.let {
            try {
                val appName = requireActivity().getString(R.string.app_name)
                val subjectTitle = "App Feedback - [$appName] - [Android ${Build.VERSION.RELEASE}] - [1.3.5]"
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@feedback.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, subjectTitle)
                intent.putExtra(Intent.EXTRA_TEXT, "")
                // NEW_DOCUMENT with MULTIPLE_TASK opens the composer in its own task. NO_HISTORY
                // removes it once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                requireActivity().startActivity(Intent.createChooser(intent, "User Feedback"))
            } catch (e: Exception) {
                // Any failure while building or starting the chooser is printed and swallowed, so
                // the settings screen stays open.
                e.printStackTrace()
            }
        }
    }

    /**
     * navigate is not a suspend call; it only runs inside a coroutine so that the same error
     * handler applies.
     */
    private fun navigateToMyProfile() = lifecycleScope.launch(IVSDKErrorHandler) {
        findNavController().navigate(R.id.action_settingsFragment_to_MyProfileFragment)
    }

    private fun navigateToSubscriptions() = lifecycleScope.launch(IVSDKErrorHandler) {
        findNavController().navigate(R.id.action_settingsFragment_to_MySubscriptionsFragment)
    }

    /**
     * The "EXTRA_URL" and "EXTRA_TITLE" keys must match what the web-view destination reads from
     * its arguments.
     */
    private fun openWebPage(url: String, title: String) {
        findNavController().navigate(R.id.action_settingsFragment_to_CommonWebViewFragment,
            bundleOf("EXTRA_URL" to url, "EXTRA_TITLE" to title))
    }

    private fun showDisconnectAccountDialog() {
        context?.let {
            val title = getString(R.string.dialog_disconnect_account_title)
            val message = getString(R.string.dialog_disconnect_account_message)
            val positiveString = resources.getString(android.R.string.ok)
            val neutralString = resources.getString(android.R.string.cancel)
            it.showCustomDialog(title, message, positiveString, neutralString,
                true, true, false,
                object : DialogButtonCallback {
                    // Only the positive button triggers logout. Cancel or dismissal leaves the
                    // user signed in.
                    override fun onPositiveClick() {
                        super.onPositiveClick()
                        logout()
                    }
                })
        }
    }

    private fun showAppVersionDialog() {
        // A BUILD_NUMBER of "0" counts as absent. For example, "42" adds a line "Build Number:
        // 42".
        val message = if (BuildConfig.BUILD_NUMBER != "0")
            "Version: 1.3.5\n\nBuild Number: ${BuildConfig.BUILD_NUMBER}"
        else
            "Version: 1.3.5\n\n"
        context?.let {
            val title = getString(R.string.dialog_app_version)
            val positiveString = resources.getString(android.R.string.ok)
            it.showCustomDialog(title = title, message = message, positiveButtonText = positiveString,
                isPosButtonVisible = true, isCancelable = true)
        }
    }

    private fun logout() = lifecycleScope.launch(IVSDKErrorHandler) {
        showLoading()
        settingsViewModel.logoutUser()
        // Reached only when logoutUser returns normally. After that the screen is left at once.
        binding.isLoading = false
        val intent = Intent(activity, StartActivity::class.java)
        // CLEAR_TOP removes activities above an existing StartActivity in the task, and finish()
        // then removes this activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.finish()
    }

    private fun showLoading() {
        binding.isLoading = true
    }

    /**
     * Keys are compared by string equality in the click dispatch, so each value must be unique.
     */
    companion object {
        const val MY_PROFILE: String = "myprofile"
        const val SUBSCRIPTIONS = "subscriptions"
        const val TERMS_OF_USE = "termsofuse"
        const val PRIVACY_POLICY = "privacypolicy"
        const val FAQ = "faq"
        const val CONTACT_US = "contactus"
        const val LOGOUT = "logout"
        const val VERSION = "version"
    }
}
