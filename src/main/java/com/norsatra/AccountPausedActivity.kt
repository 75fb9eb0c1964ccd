/*
 * Shows the paused-account screen; tapping next opens the subscription page in an outside app,
 * then logs the user out and closes the screen. The page address reuses the scheme and host of the
 * privacy policy URL from SettingsViewModel.
 */
package com.norsatra

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.norsatra.databinding.ActivityPauseSubscriptionBinding
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.settings.SettingsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPausedActivity : AppCompatActivity() {

    private val settingsViewModel by viewModel<SettingsViewModel>()
    private lateinit var binding: ActivityPauseSubscriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPauseSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNext.setOnClickListener {
            navigateToManageSubscription()
        }

    }

    /**
     * Logout and finish come after startActivity, so when no app can handle the link only the
     * error is logged and the user stays signed in.
     */
    private fun navigateToManageSubscription() = lifecycleScope.launch(
        IVSDKErrorHandler) {
        try {
            val privacyPolicyUrl = settingsViewModel.getPrivacyPolicy()
            val regex =
                Regex("^(?:https?:\\/\\/)?(?:[^@\\/\\n]+@)?(?:www\\.)?([^:\\/?\\n]+)")
            val url = regex.find(privacyPolicyUrl!!)?.value
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$url/accounts/subscriptions"))
            startActivity(intent)
            IVAuthenticator.logoutUser()
            finish()
        } catch (e: ActivityNotFoundException) {
            Log.e("AccountPausedActivity", "No activity found for intent")
        }
    }
}
