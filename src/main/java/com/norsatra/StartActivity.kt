/*
 * Chooses the first screen at launch. It installs a splash screen on API 32 and up, asks for
 * notification permission on API 33 and up, starts AppCenter analytics and crash reporting, then
 * routes either to MainActivity or to the login screens. Above API 31 the route comes from
 * LoginViewModel's state: AUTHENTICATED hands any deep link to MainActivity and finishes, and
 * NOT_AUTHENTICATED sets the start navigation graph and releases the splash. On API 31 and below,
 * the start graph opens its splash fragment directly with the deep link in a bundle. deepLinkUri
 * is written by each incoming intent and read when navigation happens.
 */
package com.norsatra

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import androidx.preference.PreferenceManager
import com.norsatra.auth.viewmodel.LoginViewModel
import com.norsatra.auth.viewmodel.LoginViewState
import com.norsatra.base.BaseActivity
import com.norsatra.databinding.ActivityStartBinding
import com.norsatra.live.livestreamdetail.viewmodel.NavigationViewModel
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartActivity :
    BaseActivity<ActivityStartBinding, MainViewModel>(ActivityStartBinding::inflate) {
    /**
     * Holds the data URI of the latest intent, or null when that intent carried none. The login
     * observer reads this field when it fires, so a link that arrives after the observer is
     * registered still reaches navigateToHome.
     */
    private var deepLinkUri: Uri? = null
    /**
     * Set on the first handleDeepLink call and never cleared, so above API 31 later intents only
     * update deepLinkUri.
     */
    private var authFlowStarted = false
    private lateinit var navController: NavController
    /**
     * Assigned only above API 31. navigateToAuthentication reads it, but that method is reached
     * only from the observer registered under the same API check.
     */
    private lateinit var splashScreen: SplashScreen
    private val loginViewModel: LoginViewModel by viewModel()
    private val navigationViewModel: NavigationViewModel by viewModels()
    /**
     * Both outcomes continue through afterPermissionGranted, so a denial does not stop startup.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Notification permission granted
            afterPermissionGranted()
        } else {
            afterPermissionGranted()
        }
    }

    fun checkAuthFlowAndNavigate() {
        Log.d(TAG, "checkAuthFlowAndNavigate")
        try {
            // On API 31 and below, every new intent reaches this call again, because
            // handleDeepLink does not stop repeat calls there.
            AppCenter.start(
                application,
                "<APP_CENTER_SECRET>",
                Analytics::class.java,
                Crashes::class.java
            )

            setObserver()
        } catch (e: Exception) {
            // Failures are only logged, so startup goes on with no navigation chosen.
            e.printStackTrace()
            Log.e(TAG, "checkAuthFlowAndNavigate error=${e.message}")
        }
    }

    /**
     * ViewModelProvider scoped to this activity returns the same MainViewModel across
     * configuration changes.
     */
    override fun getInjectViewModel(): MainViewModel {
        return ViewModelProvider(this).get(
            MainViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")

        // Observe navigation requests
        navigationViewModel.navigateToLogin.observe(this) { navigate ->
            Log.d(TAG, "navigateToLogin observed")
            // A false emission is ignored; only true triggers navigation.
            if (navigate) {
                Log.d(TAG, "navigateToLogin navigate = $navigate")
                navigateToLogin()
            }
        }

        try {
            // SDK_INT > S selects API 32 (12L) and newer.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                // Handle the splash screen transition.
                splashScreen = installSplashScreen()


                // Keep the splash screen visible until the next screen is chosen
                splashScreen.setKeepOnScreenCondition {
                    // Returning true holds the splash until navigateToAuthentication replaces the
                    // condition with false. navigateToHome leaves it unchanged and finishes the
                    // activity instead.
                    true
                }
            } else {
                // No splash screen API in use here, set the base theme
                setTheme(R.style.AppTheme)
            }
            // installSplashScreen must run before super.onCreate, which is why the base call comes
            // after the splash setup.
            super.onCreate(savedInstanceState)

            // Permission handling only logs its outcome; navigation does not wait for it.
            checkPermission()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.d(TAG, "Start deepLinkUri=${intent.data}")

        // Handle deep link if present
        handleDeepLink(intent)

    }

    override fun onNewIntent(intent: Intent) {
        Log.d(TAG, "onNewIntent")
        super.onNewIntent(intent)
        // Handle deep link if app is already running
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent) {
        deepLinkUri = intent.data
        Log.d(TAG, "handleDeepLink deepLinkUri=${deepLinkUri}")
        // This runs for every intent, including onNewIntent. Above API 31 the login observer is
        // registered once and reads deepLinkUri when it fires; API 31 and below hand each link on.
        if (authFlowStarted && Build.VERSION.SDK_INT > Build.VERSION_CODES.S) return
        authFlowStarted = true
        checkAuthFlowAndNavigate()
    }

    private fun navigateToLogin() {
        Log.d(TAG, "navigateToLogin")
        findNavController(R.id.nav_host_fragment).navigate(
            R.id.loginFragment,
            null,
            navOptions {
                // Pops every destination above landingPageFragment but keeps that fragment, so
                // Back from login returns to the landing page.
                popUpTo(R.id.landingPageFragment) {
                    inclusive = false
                }
            }
        )
    }

    override fun initViews() {
        Log.d(TAG, "initViews")

        super.initViews()

    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private fun navigateToHome(deepLinkUri: Uri?) {
        try {
            Log.d(TAG, "Start activity navigateToHome called")
            Log.d(TAG, "deepLinkUri=$deepLinkUri")
            val prefMan = PreferenceManager.getDefaultSharedPreferences(this)
            // apply writes to disk asynchronously and does not block the move to MainActivity.
            prefMan.edit().putBoolean("isFirstVideoView", false).apply()

            // Reset login state
            loginViewModel.resetState()

            // Navigate to MainActivity with deep link if present
            val intent = Intent(this, MainActivity::class.java)
            deepLinkUri?.let {
                // The URI is passed as a string under the key deep_link_uri. When there is no
                // link, no extra is added.
                intent.putExtra("deep_link_uri", it.toString())
            }
            startActivity(intent)
            // Finishing removes StartActivity from the back stack, so Back from MainActivity does
            // not return here.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "navigateToHome error=${e.message}")
        }
    }

    private fun navigateToAuthentication() {
        try {
            initAppUpdateManager()
            checkForAppUpdate()
            
            // Check if location-based login is enabled from configuration
            val isLocationLoginEnabled = resources.getBoolean(R.bool.feature_location_login_enabled)
            if (isLocationLoginEnabled) {
                // Location-based login is enabled, go to LandingPageFragment
                navController = findNavController(R.id.nav_host_fragment)
                // The graph must be set before navigate because both action ids belong to
                // start_nav_graph.
                navController.setGraph(R.navigation.start_nav_graph)
                // Replacing the condition with false lets the splash dismiss now that a screen is
                // chosen.
                splashScreen.setKeepOnScreenCondition { false }
                navController.navigate(R.id.action_startactivity_to_landingPageFragment)
                
            } else {
                // Location-based login is disabled, go directly to LoginFragment
                navController = findNavController(R.id.nav_host_fragment)
                navController.setGraph(R.navigation.start_nav_graph)
                splashScreen.setKeepOnScreenCondition { false }
                navController.navigate(R.id.action_landingPageFragment_loginfragment)
                
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "navigateToAuthentication error=${e.message}")
        }
    }


    /**
     * Used for API 31 and below, the else branch of setObserver, with no login-state check.
     */
    private fun setBelow13Navigation(deepLinkUri: Uri?) {
        try {
            navController = findNavController(R.id.nav_host_fragment)
            navController.setGraph(R.navigation.start_nav_graph)
            
            // Pass deep link to splash fragment
            val bundle = Bundle()
            deepLinkUri?.let {
                bundle.putString("deep_link_uri", it.toString())
            }

            // On API 31 and below, each new intent repeats setGraph and this navigation.
            navController.navigate(R.id.splashFragment, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "setBelow13Navigation error=${e.message}")
        }

    }

    fun checkPermission() {
        try {
            // Check if Android version is 13 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Check if permission is already granted
                when {
                    // The branches are checked top-down: already granted, then rationale, then a
                    // system prompt through the launcher.
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        // Permission already granted
                        afterPermissionGranted()
                    }

                    // When a rationale would be shown, the prompt is skipped entirely and startup
                    // continues.
                    shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                        // Rationale case: proceed without requesting
                        afterPermissionGranted()
                    }

                    else -> {
                        // Request permission directly
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            } else {
                // For Android 12L (API 32) and below, no notification permission needed
                afterPermissionGranted()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "checkPermission error=${e.message}")
        }
    }

    /**
     * Only logs. It runs on grant, on denial, in the rationale case and below API 33.
     */
    fun afterPermissionGranted() {
        Log.d(TAG, "afterPermissionGranted")
        // Called whether or not the permission was granted
    }

    fun setObserver() {
        // Only check login state for Android API > 31
        // For API 31 and below, proceed directly with navigation
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            // The observer is bound to the activity lifecycle, so states are delivered only while
            // it is started.
            loginViewModel.state.observe(this) { state ->
                state?.let {
                    // Statuses other than these two are ignored, and the splash stays held until a
                    // later state arrives.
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
            // Called after observe is attached, so the resulting state reaches the observer above.
            loginViewModel.checkIsUserLoggedIn()
        } else {
            // For API 31 and below, proceed directly with navigation
            setBelow13Navigation(deepLinkUri)
        }
    }

    companion object {
        /**
         * Evaluates to "StartActivity" and is used as the log tag for every message here.
         */
        val TAG: String = StartActivity::class.java.simpleName
    }
}
