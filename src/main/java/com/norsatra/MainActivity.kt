/*
 * Hosts the main screen: a toolbar, a bottom navigation bar bound to a NavController, and a nav
 * host that shows fragments. Fragments set up the toolbar through setUpContainerView, which stores
 * flags and callbacks and then invalidates the options menu so onCreateOptionsMenu applies them.
 * Outside entries (intent extras, deep link paths, push broadcasts, search intents and Branch link
 * data) are reduced to a media or product id and routed through navigateToFragment. While resumed,
 * the activity binds MediaPlayerService and follows Cast sessions, publishing both through
 * LiveData. onDestroy cancels pending coroutines, unbinds, releases the cast player and shuts down
 * the cast executor.
 */
package com.norsatra

import android.app.PendingIntent
import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.ShareActionProvider
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.norsatra.base.BaseActivity
import com.norsatra.databinding.ActivityMainBinding
import com.norsatra.extensions.isCasting
import com.norsatra.extensions.onApplicationConnectedListener
import com.norsatra.live.livestreamdetail.viewmodel.NavigationViewModel
import com.norsatra.media.MediaPlayerService
import com.norsatra.review.InAppReviewManager
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.MainActivityInterface
import com.norsatra.sdk.authentication.LogoutHandler
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.isNetworkAvailable
import com.norsatra.sdk.utils.showCustomDialog
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.branch.referral.Branch
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * setUpContainerView() and logoutAndRedirectToLogin are overrides from these supertypes. The
 * logout one is reached through the callback that initViews registers with IVSDK.
 */
class MainActivity :
    BaseActivity<ActivityMainBinding, MainViewModel>(ActivityMainBinding::inflate),
    MainActivityInterface, LogoutHandler {
    /**
     * Main-thread scope for deep link, push and Branch work; onDestroy cancels it so a pending
     * lookup cannot navigate after the activity is gone.
     */
    private val scope = MainScope()
    private val navigationViewModel: NavigationViewModel by viewModels()

    private val PAUSE_SUBSCRIPTION_SLUG = "pause"
    private lateinit var shareMenuItem: MenuItem
    /**
     * The show flags, shareLink and the on-selected callbacks are written only by
     * setUpContainerView; they change the toolbar only when onCreateOptionsMenu runs again after
     * invalidateOptionsMenu.
     */
    private var showShare: Boolean = false
    private var shareLink: String? = null
    private var showSave: Boolean = false
    private var showEdit: Boolean = false
    /**
     * These item references are looked up again each time the menu is built, so they always point
     * at the current menu.
     */
    private var saveMenuItem: MenuItem? = null
    private var editMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var showSearch: Boolean = true
    private var settingsMenuItem: MenuItem? = null
    private var showSettings: Boolean = true
    private var categoryFilterMenuItem: MenuItem? = null
    private var showCategoryFilter: Boolean = false
    private var onSaveSelected: (() -> Unit)? = null
    private var onEditSelected: (() -> Unit)? = null
    private var onCategoryFilterSelected: (() -> Unit)? = null
    /**
     * Assigned by the service connection and readable by fragments; callers can check
     * isMediaPlayerAvailable() or observe mediaPlayerServiceLiveData before using it.
     */
    var mediaPlayerService: MediaPlayerService? = null
        private set
    /**
     * Created in onCreateOptionsMenu once castContext is known, and set back to null by
     * releaseCastPlayer.
     */
    var castPlayer: CastPlayer? = null
        private set
    /**
     * Assigned in setUpNavigation; any navigate call made before that throws, and the callers here
     * catch it in their try blocks.
     */
    lateinit var navController: NavController

    /**
     * Stays null until the shared-instance task succeeds, and every cast helper below returns null
     * or false in that case.
     */
    private var castContext: CastContext? = null
    /**
     * Kept so the same listener can be removed on the next resume and in onDestroy.
     */
    private var castSessionListener: SessionManagerListener<CastSession>? = null

    private val branchMediaKey = "media"                // Key used for media ID in metadata
    private val branchProductKey = "product"            // Key used for product ID in metadata
    /**
     * The escaped dollar keeps Kotlin from reading the key as a string template.
     */
    private val branchMediaTagsKey = "\$custom_meta_tags"  // Key containing custom metadata tags

    /**
     * ViewModelProvider(this) scopes MainViewModel to this activity, so it survives configuration
     * changes.
     */
    override fun getInjectViewModel(): MainViewModel =
        ViewModelProvider(this).get(MainViewModel::class.java)

    /**
     * True only between onServiceConnected and either onServiceDisconnected or onDestroy.
     */
    private var isMediaPlayerServiceBound: Boolean = false
    val TAG = "MainActivity"
    /**
     * Passed to CastContext.getSharedInstance for its initialization work, and shut down at the
     * end of onDestroy.
     */
    private val castExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * The binder is cast to MediaPlayerService.LocalBinder. postValue is used so observers get the
     * service on the main thread.
     */
    private val mediaPlayerServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MediaPlayerService.LocalBinder
            mediaPlayerService = binder.service
            mediaPlayerServiceLiveData.postValue(mediaPlayerService)
            isMediaPlayerServiceBound = true
        }

        // Android calls this when the service's process is lost, not on unbindService; that is why
        // onDestroy clears the flag and LiveData itself.
        override fun onServiceDisconnected(componentName: ComponentName) {
            isMediaPlayerServiceBound = false
            mediaPlayerServiceLiveData.postValue(null)
        }
    }
    /**
     * Observers get the bound service, or null after a disconnect or destroy.
     */
    val mediaPlayerServiceLiveData: MutableLiveData<MediaPlayerService?> =
        MutableLiveData<MediaPlayerService?>()
    /**
     * Holds null until the first session event, then the latest connect or disconnect event posted
     * by the listener set in onResume.
     */
    val castConnectedLiveData: MutableLiveData<CastConnected?> =
        MutableLiveData<CastConnected?>()


    enum class CastConnected {
        APPLICATION_CONNECTED,
        APPLICATION_DISCONNED
    }

    /**
     * Delegates to the isCasting extension on CastContext; it is false whenever the context has
     * not arrived yet.
     */
    val isCasting: Boolean
        get() {
            return castContext?.isCasting() ?: false
        }

    /**
     * Every link of the chain can be null (no context, no current session, no remote client), and
     * then the result is null.
     */
    fun getCastCurrentMediaQueueItem(): MediaQueueItem? {
        return castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.currentItem
    }

    /**
     * Returns the receiver's queue for the current session, or null under the same conditions as
     * the item getters.
     */
    fun getCastMediaQueue(): MediaQueue? {
        return castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.mediaQueue
    }

    fun getCastCurrentPlayingMediaItem(): MediaQueueItem? {
        return castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.currentItem
    }

    /**
     * Sets a data-binding variable, so the layout decides what the logo's visibility depends on.
     */
    fun hideShowLogo(value: Boolean) {
        binding.isLogoVisible = value
    }

    /**
     * A null title falls back to the app_name string. Any exception from the binding is only
     * printed.
     */
    fun setCustomTitle(strTitle: String?) {
        try {
            binding.centerTitle.text =
                strTitle ?: ("" + resources.getString(R.string.app_name))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports the binding flag only; it says nothing on whether the service is busy or playing.
     */
    fun isMediaPlayerAvailable(): Boolean {
        return isMediaPlayerServiceBound
    }

    /**
     * launchSingleTop keeps a second subscriptions destination from being stacked when it is
     * already on top.
     */
    private fun navigateToSubscription() {
        Log.d(StartActivity.TAG, "navigateToSubscription")
        val navController = findNavController(R.id.nav_host_fragment)
        val navOptions = navOptions { launchSingleTop = true }
        navController.navigate(R.id.mySubscriptionsFragment, null, navOptions)
    }

    /**
     * Works only with a network. The path prefix picks the slug and the boolean passed to
     * fetchIdAndNavigate: true for product paths, false for assets. The lookup runs in the
     * activity scope, and the returned id selects the destination.
     */
    private fun handleDeepLink(deepLinkUri: Uri?) {
        Log.d(TAG, "MainACtivity handleDeepLink call deepLinkUri=" + deepLinkUri)
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.strYouAreNotConnectedToInternet))
            return
        }

        scope.launch {
            try {
                Log.d(TAG, "MainACtivity CoroutineScope inside try call deepLinkUri=" + deepLinkUri)
                // Extract the deep link path (e.g., /accounts/products/123 or /assets/456)
                val deepLinkPath = deepLinkUri?.path

                if (deepLinkPath != null) {
                    Log.d(TAG, "MainACtivity path = "+deepLinkPath)
                    var id: Long? = null
                    // For example "/products/abc" gives slug "abc" and a product lookup. A path
                    // that matches none of the three prefixes leaves id null, so nothing is
                    // opened.
                    if(deepLinkPath.startsWith("/accounts/products/")) {
                        val slug = deepLinkPath.removePrefix("/accounts/products/")
                        id = IVAuthenticator.fetchIdAndNavigate(slug, true)
                    } else if(deepLinkPath.startsWith("/products/")) {
                        val slug = deepLinkPath.removePrefix("/products/")
                        id = IVAuthenticator.fetchIdAndNavigate(slug, true)
                    } else if (deepLinkPath.startsWith("/assets/")) {
                        val slug = deepLinkPath.removePrefix("/assets/")
                        id = IVAuthenticator.fetchIdAndNavigate(slug, false)
                    }

                    Log.d(TAG, "MainACtivity id = "+id)
                    // A null or -1 id is only logged; no dialog or navigation follows.
                    if(id == null || id == -1L) {
                        Log.d(TAG, "MainACtivity handleError() call")
                    } else {
                        if (deepLinkPath.startsWith("/assets/")) {
                            // The login check applies only to asset links; product links navigate
                            // directly below.
                            val isLoggedIn = IVAuthenticator.verifyIfUserIsLoggedIn()
                            if (isLoggedIn) {
                                navigateToFragment(id, -1L)
                            } else {
                                // NEW_TASK with CLEAR_TASK starts StartActivity in a cleared task
                                // and hands it the media id. The immutable PendingIntent with
                                // request code 0 is sent at once.
                                val intent = Intent(this@MainActivity, StartActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                intent.putExtra("mediaId", id)
                                val pendingIntent = PendingIntent.getActivity(
                                    this@MainActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE
                                )
                                pendingIntent.send()
                            }
                        } else if(deepLinkPath.startsWith("/accounts/products/") ||
                            deepLinkPath.startsWith("/products/")) {
                            // -1 as mediaId tells navigateToFragment to open only the product
                            // detail.
                            navigateToFragment(-1L, id)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "MainACtivity Exception() call")
            }
        }
    }


    /**
     * The order matters: super.initViews comes first, setSupportActionBar runs before any
     * supportActionBar call, and setUpNavigation assigns navController before the delayed push
     * handling reads it.
     */
    override fun initViews() {

        try {
            Log.d(TAG, "Mainactivity initViews")
            super.initViews()

            navigationViewModel.navigateToSubscriptionScreen.observe(this) { navigate ->
                Log.d(TAG, "navigateToSubscriptionScreen observed")
                if (navigate) {
                    Log.d(TAG, "navigateToSubscriptionScreen navigate = true")
                    navigateToSubscription()
                }
            }

            initAppUpdateManager()
            setSupportActionBar(binding.toolbar)
            InAppReviewManager.incrementUserActionCount(this)
            setUpNavigation()
            // The built-in title is hidden so that centerTitle, set by setCustomTitle, is the only
            // title shown.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setCustomTitle(null)
            hideShowLogo(true)

            // The count is incremented once per initViews above; when the observed value reaches
            // 10 or more, the review dialog is requested.
            InAppReviewManager.getUserActionCount().observe(this) { count ->
                if (count >= 10) {
                    InAppReviewManager.showDialog(this)
                }
            }

            // The Cast context comes when its task completes; until then castContext stays null.
            CastContext.getSharedInstance(this, castExecutor).addOnSuccessListener { castContext = it }

            // Runs 2000 ms later on the main thread and reads whatever getIntent() returns at that
            // moment, so it only acts if that intent carries a mediaId or product_id extra.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable {
                val intent: Intent = getIntent()
                handlePushNotification(intent)
            }, 2000)

            // At launch only the "deep_link_uri" extra is read; onNewIntent also accepts
            // intent.data.
            val deepLinkUri = intent?.getStringExtra("deep_link_uri")?.let {
                Uri.parse(it)
            }

            if (deepLinkUri != null) {
                handleDeepLink(deepLinkUri)
            }

            // Registered last, so an exception earlier in this block leaves the logout callback
            // unset.
            IVSDK.setLogoutCallback(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the feature flag is on, the Branch session starts on every onStart, using the launch
     * intent's data; results arrive in branchReferralInitListener.
     */
    override fun onStart() {
        super.onStart()
        if (applicationContext.resources.getBoolean(R.bool.feature_branch_enabled)) {
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener)
                .withData(this.intent?.data).init()
        }
    }

    /**
     * Binds the player service, wires the Cast session listener and registers the
     * "dialogNotification" receiver on every resume; onPause unregisters the receiver and
     * onDestroy unbinds the service.
     */
    override fun onResume() {
        super.onResume()
        try {
            val intent = Intent(this, MediaPlayerService::class.java)
            bindService(intent, mediaPlayerServiceConnection, BIND_AUTO_CREATE)
            CastContext.getSharedInstance(this, castExecutor).addOnSuccessListener { castContext ->
                this.castContext = castContext
                // The listener of an earlier resume is replaced, so each cast change is posted once.
                castSessionListener?.let { castContext.sessionManager.removeSessionManagerListener(it, CastSession::class.java) }
                castSessionListener = onApplicationConnectedListener(castContext, onApplicationConnected = {
                    Log.d(TAG, "onApplicationConnected")
                    castConnectedLiveData.postValue(CastConnected.APPLICATION_CONNECTED)
                }, onApplicationDisconnected = {
                    Log.d(TAG, "onApplicationDisconnected")
                    castConnectedLiveData.postValue(CastConnected.APPLICATION_DISCONNED)
                })
            }

            LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver, IntentFilter("dialogNotification"))
        } catch (e: SecurityException) {
            Log.e(TAG, "SecurityException: " + e.message)
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering throws IllegalArgumentException when onResume failed before registering; it is
     * logged and ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Receiver not registered: " + e.message)
        } catch (e: SecurityException) {
            Log.e(TAG, "SecurityException: " + e.message)
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The scope is cancelled first so queued deep link or push work stops. Inside the try, a throw
     * from any step skips the rest of the block, while the executor shutdown after it always runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        try {
            unbindService(mediaPlayerServiceConnection)
            isMediaPlayerServiceBound = false
            mediaPlayerServiceLiveData.postValue(null)
            releaseCastPlayer()
            castSessionListener?.let { castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (castExecutor as? ExecutorService)?.shutdown()

    }

    /**
     * The cast to NavHostFragment fails when R.id.nav_host_fragment holds another type;
     * navController then stays unassigned.
     */
    private fun setUpNavigation() {
        try {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
            val navView: BottomNavigationView = binding.bottomNavView
            navView.setupWithNavController(navController)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs again after each invalidateOptionsMenu and re-applies the stored flags. It returns true
     * so the menu is shown even if setup throws partway.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        try {
            // Inflate menu
            menuInflater.inflate(R.menu.toolbar_options, menu)
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
            // The cast player is made here only once castContext exists; if the context arrives
            // later, a later menu rebuild creates it.
            castContext?.let {
                if (castPlayer == null) castPlayer = CastPlayer(it)
            }
            shareMenuItem = menu.findItem(R.id.menu_share)
            shareMenuItem.setVisible(showShare)
            // The share item can be visible with an empty link, but then no share provider is
            // attached to it.
            if(showShare && !shareLink.isNullOrEmpty()) {
                with(shareMenuItem) {
                    val shareActionProvider = object : ShareActionProvider(this@MainActivity) {}
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Subject")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                    shareActionProvider.setShareIntent(shareIntent)
                    MenuItemCompat.setActionProvider(shareMenuItem, shareActionProvider)
                }
            }

            // Save button
            saveMenuItem = menu.findItem(R.id.menu_save)
            saveMenuItem?.let { it.isVisible = showSave }

            editMenuItem = menu.findItem(R.id.menu_edit)
            editMenuItem?.let { it.isVisible = showEdit }

            searchMenuItem = menu.findItem(R.id.menu_search)
            searchMenuItem?.let { it.isVisible = showSearch }

            settingsMenuItem = menu.findItem(R.id.menu_settings)
            settingsMenuItem?.let { it.isVisible = showSettings }

            categoryFilterMenuItem = menu.findItem(R.id.menu_category_filter)
            categoryFilterMenuItem?.let { it.isVisible = showCategoryFilter }
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            // Associate searchable configuration with the SearchView
            val searchView =
                menu.findItem(R.id.menu_search).actionView as SearchView
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Int.MAX_VALUE lets the expanded SearchView take the full toolbar width.
            searchView.maxWidth = Int.MAX_VALUE
            // search_src_text is the AppCompat SearchView's inner EditText; centering it centers
            // the query text.
            val searchViewTextView = searchView.findViewById<EditText>(R.id.search_src_text)
            searchViewTextView.gravity = Gravity.CENTER
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * A search intent is logged to analytics and opens the search fragment; any other intent
     * re-inits Branch when the flag is on. Both paths then check push extras and a deep link, with
     * intent.data taking priority over the "deep_link_uri" extra.
     */
    override fun onNewIntent(intent: Intent?) {
        Log.d(TAG, "MainActivity onNewIntent")
        super.onNewIntent(intent)
        try {
            if (intent != null) {
                // Check if the intent contains a search action
                if (Intent.ACTION_SEARCH == intent.action) {
                    val query = intent.getStringExtra(SearchManager.QUERY)
                    val bundle = Bundle()
                    bundle.putString("search_term", query)
                    IVSDK.analyticsLogger.trackSearch(bundle)
                    navController.navigate(
                        R.id.searchFragment,
                        bundleOf("searchQuery" to query),
                        navOptions = navOptions { launchSingleTop = true }
                    )
                } else if (applicationContext.resources.getBoolean(R.bool.feature_branch_enabled)) {
                    // Check for Branch links if not a search action
                    this.intent = intent
                    Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit()
                }

                handlePushNotification(intent)

                val deepLinkUri = intent.data ?: run {
                    val deepLinkUriString = intent.getStringExtra("deep_link_uri")
                    deepLinkUriString?.let {
                        Uri.parse(it)
                    }
                }

                if (deepLinkUri != null) {
                    handleDeepLink(deepLinkUri)
                }
            } else {
                Log.d(TAG, "MainActivity onNewIntent intent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onNewIntent error=" + e.message)
        }

    }


    /**
     * Home runs the back action and consumes the event. The other items run the callback stored by
     * setUpContainerView, if any, and then fall through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }

            R.id.menu_settings -> {
                navigateToSettings()
            }

            R.id.menu_save -> {
                onSaveSelected?.invoke()
            }

            R.id.menu_edit -> {
                onEditSelected?.invoke()
            }

            R.id.menu_category_filter -> {
                onCategoryFilterSelected?.invoke()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The default argument takes the current title's text, so a call with no argument re-applies
     * it in uppercase. Locale.ROOT keeps the result the same on any device, e.g. "Home" becomes
     * "HOME".
     */
    fun setActionBarTitle(title: String? = supportActionBar?.title.toString()) {
        try {
            supportActionBar?.title =
                if (title == null) "" else title.toString().uppercase(Locale.ROOT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call resets every option it is not given to its default, e.g. showSearch back to true
     * and showSettings to false. A fragment must therefore pass all the options it needs on each
     * call.
     */
    fun setUpContainerView(
        title: String? = supportActionBar?.title.toString(),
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
        setCustomTitle(title)
        hideShowLogo(isLogoVisible)
        setupToolbarHomeButtons(showBack)
        this.showShare = showShare
        shareLink = shareActionLink
        this.showSave = showSave
        this.showEdit = showEdit
        this.showSearch = showSearch
        this.showSettings = showSettings
        this.onSaveSelected = onSaveClicked
        this.onEditSelected = onEditClicked
        this.showCategoryFilter = showCategoryFilter
        this.onCategoryFilterSelected = onCategoryFilterClicked
        if(showBottomNav) {
            binding.bottomNavView.visibility = View.VISIBLE
        } else {
            binding.bottomNavView.visibility = View.GONE
        }
        // The stored flags reach the toolbar only through the onCreateOptionsMenu call that this
        // triggers.
        invalidateOptionsMenu()
    }

    /**
     * Reads the shared-instance task's result directly. endCurrentSession(true) also stops
     * playback on the receiver, and if any step throws, the remaining player cleanup is skipped.
     */
    fun releaseCastPlayer() {
        try {
            val castContext: CastContext = CastContext.getSharedInstance(this, castExecutor).result
            castContext.sessionManager.endCurrentSession(true)
            castPlayer?.stop()
            castPlayer?.setSessionAvailabilityListener(null)
            castPlayer?.release()
            castPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun navigateToSettings() {
        try {
            // Navigate to the settings fragment
            navController.navigate(R.id.settingsFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "Go" on a push dialog opens the media or product it names.
     */
    private fun onReceiveCallback(mediaId: Long, activity: MainActivity, productId: Long) =
        object : DialogButtonCallback {
            // Both ids are passed on; navigateToFragment skips whichever one is -1.
            override fun onPositiveClick() {
                activity.navigateToFragment(mediaId, productId)
            }
        }

    /**
     * Both ids default to -1. When either is set, the Go button appears and the dialog cannot be
     * cancelled, e.g. mediaId 42 with productId -1. When neither is set, the dialog has no Go
     * button and can be cancelled.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val mediaId = intent.getLongExtra("mediaId", -1)
                val productId = intent.getLongExtra("product_id", -1)
                var title = intent.getStringExtra("title")
                var body = intent.getStringExtra("body")
                this@MainActivity.let {
                    it.showCustomDialog(
                        title?.let { it } ?: "",
                        body?.let { it } ?: "",
                        negativeButtonText = "DISMISS",
                        isPosButtonVisible = (mediaId != -1L || productId != -1L),
                        isNegButtonVisible = false,
                        callback = onReceiveCallback(mediaId,this@MainActivity,productId),
                        positiveButtonText = "Go",
                        isCancelable = !(mediaId != -1L || productId != -1L)
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * When either id is set, the login check is launched in the scope and navigateToFragment is
     * called at once, without waiting for it. If the user is not logged in, StartActivity is then
     * started in a cleared task with both ids.
     */
    private fun handlePushNotification(intent: Intent) {
        try {
            val mediaId = intent.getLongExtra("mediaId", -1)
            val productId = intent.getLongExtra("product_id", -1)
            if (mediaId != -1L || productId != -1L) {
                scope.launch {
                    val isLoggedIn = IVAuthenticator.verifyIfUserIsLoggedIn()
                    if(!isLoggedIn) {
                        val intent = Intent(this@MainActivity, StartActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("mediaId", mediaId)
                        intent.putExtra("product_id", productId)

                        val pendingIntent = PendingIntent.getActivity(
                            this@MainActivity,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        pendingIntent.send()
                    }

                }
                navigateToFragment(mediaId, productId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the custom meta tags as a JSON string, where the media key takes priority over the
     * product key. For example {"media": 42} opens the media detail for 42, while an object with
     * neither key opens nothing.
     */
    private val branchReferralInitListener: Branch.BranchReferralInitListener =
        Branch.BranchReferralInitListener { referringParams, error ->
            if (referringParams != null && referringParams.has(branchMediaTagsKey)) {
                var mediaId: Long = -1
                var productId: Long = -1
                val metaDataParamsString = referringParams.getString(branchMediaTagsKey)
                val metaDataParamsJSON = JSONObject(metaDataParamsString)
                if (metaDataParamsJSON.has(branchMediaKey)) mediaId =
                    metaDataParamsJSON.getLong(branchMediaKey)
                else if (metaDataParamsJSON.has(branchProductKey)) productId =
                    metaDataParamsJSON.getLong(branchProductKey)
                if (mediaId != -1L || productId != -1L) {
                    scope.launch {
                        navigateToFragment(mediaId, productId)
                    }
                }
            }
        }

    /**
     * -1 means absent for each id. If both are set, both destinations are pushed and the product
     * detail ends on top. Both bundles mark the launch as coming from a notification.
     */
    fun navigateToFragment(mediaId: Long, productId: Long) {
        try {
            if (mediaId != -1L) navController.navigate(
                R.id.mediaDetailFragment,
                bundleOf("mediaId" to mediaId, "is_notification_launch" to true)
            )
            if (productId != -1L) navController.navigate(
                R.id.productDetailFragment,
                bundleOf("product_id" to productId, "is_notification_launch" to true)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GONE removes the toolbar from the layout, so the content below moves up into its space.
     */
    fun showHideToolbar(display: Boolean) {
        try {
            if(display) {
                binding.toolbar.visibility = View.VISIBLE
            } else {
                binding.toolbar.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The no-argument form shows the logo and gives every other option its default.
     */
    override fun setUpContainerView() {
        try {
            setUpContainerView(isLogoVisible = true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logout runs on the IO dispatcher in a new scope not tied to this activity. The redirect to
     * login runs on Main even when logoutUser throws.
     */
    override fun logoutAndRedirectToLogin() {
        Log.d("ReFreshTokenLogs", "MainACtivity logoutAndRedirectToLogin")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                IVAuthenticator.logoutUser()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                redirectToLogin()
            }
        }

    }

    /**
     * Clearing the task removes this activity, so back from the login screen does not return here.
     */
    internal fun redirectToLogin() {
        Log.d("ReFreshTokenLogs", "MainACtivity redirectToLogin")
        val intent = Intent(this, StartActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Only request code 101 with RESULT_OK leads to the subscriptions screen; other results are
     * passed on to super and nothing else.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                navigateToSubscription()
            }
        }
    }

    /**
     * Both branches enable the home-as-up slot; only the icon and the click action differ. The
     * toolbar's navigation click listener handles the tap itself, so the android.R.id.home case in
     * onOptionsItemSelected is not the path it takes.
     */
    private fun setupToolbarHomeButtons(backNavigationEnabled: Boolean) {
        val supportActionBar: ActionBar? = supportActionBar

        if (backNavigationEnabled) {
            // Set up home button for back navigation
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            with(binding.toolbar) {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }
        } else {
            // Set up home button for settings navigation
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            with(binding.toolbar) {
                setNavigationIcon(R.drawable.ic_settings)
                setNavigationOnClickListener {
                    navigateToSettings()
                }
            }
        }
    }

}
