/*
 * Shows the splash screen with a background video while asking LoginViewModel whether a user is
 * logged in, then routes by the observed status. Authenticated users go to MainActivity with any
 * deep link passed on as an extra, and the host activity finishes. Unauthenticated users trigger
 * the update check when hosted by StartActivity, then navigate within the nav graph. The observer
 * is registered before the login check starts, and the video starts on resume and is torn down on
 * pause and destroy.
 */
package com.norsatra.preload.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.StartActivity
import com.norsatra.auth.viewmodel.LoginViewModel
import com.norsatra.auth.viewmodel.LoginViewState
import com.norsatra.databinding.FragmentSplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment() {
    private val loginViewModel: LoginViewModel by viewModel()
    private var binding: FragmentSplashBinding? = null

    companion object {
        /**
         * The same key reads the fragment's argument and names the extra put on the MainActivity
         * intent, so the link passes through unchanged.
         */
        private const val KEY_DEEP_LINK_URI = "deep_link_uri"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Optional deep link forwarded to the home screen
        val deepLinkUri = arguments?.getString(KEY_DEEP_LINK_URI)?.let { Uri.parse(it) }

        loginViewModel.state.observe(this) {
            it?.let {
                // Statuses other than these two are ignored, so the splash stays on screen until
                // one of them arrives.
                when (it.status) {
                    LoginViewState.Status.AUTHENTICATED -> {
                        navigateToHome(deepLinkUri)
                    }

                    LoginViewState.Status.NOT_AUTHENTICATED -> {
                        navigateToAuthentication()
                    }

                    else -> {
                    }
                }
            }
        }

        // Called after the observer is attached so the status it produces reaches the handler
        // above.
        loginViewModel.checkIsUserLoggedIn()
    }

    private fun navigateToHome(deepLinkUri: Uri?) {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putBoolean("isFirstVideoView", false)
            .apply()
        loginViewModel.resetState()
        // If the fragment has no activity, nothing is launched and the splash stays.
        activity?.let {
            val intent = Intent(it, MainActivity::class.java)

            deepLinkUri?.let { uri ->
                intent.putExtra(KEY_DEEP_LINK_URI, uri.toString())
            }
            it.startActivity(intent)
            it.finish()
        }
    }

    private fun navigateToAuthentication() {
        // Any exception from the update check or navigation is printed and swallowed, leaving the
        // splash shown.
        try {
            val startActivity = activity
            if (startActivity is StartActivity) {
                startActivity.initAppUpdateManager()
                startActivity.checkForAppUpdate()
            }

            // A boolean resource chooses between the landing page and the login screen.
            if (resources.getBoolean(R.bool.feature_location_login_enabled)) {
                findNavController().navigate(R.id.action_splashFragment_to_landingPageFragment)
            } else {
                findNavController().navigate(R.id.action_splashFragment_to_loginFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSplashVideo() {
        binding?.backgroundVideoView?.startMediaPlayer()
        // The raw resource is looked up by name at runtime; getIdentifier returns 0 if no such
        // resource exists.
        val identifier = resources.getIdentifier("login_video", "raw", activity?.packageName)
        binding?.backgroundVideoView?.setVideoResId(identifier)
    }

    private fun stopSplashVideo() {
        // Runs on both pause and destroy; onResume starts playback again through showSplashVideo.
        binding?.backgroundVideoView?.apply {
            destroyMediaPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        showSplashVideo()
    }

    override fun onPause() {
        super.onPause()
        stopSplashVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSplashVideo()
    }
}
