/*
 * Sets up process-wide services when the app starts: the SDK and its error forwarding to
 * Crashlytics, Koin dependency injection, Zendesk support, Firebase with messaging and a
 * notification channel, optional Branch links, and a shared theme color. Everything runs once in
 * onCreate, in a fixed order, before any activity is created. Firebase setup is guarded, so if it
 * fails the error is logged and startup continues.
 */
package com.norsatra

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication
import com.norsatra.auth.di.authenticationModule
import com.norsatra.categories.di.categoryModule
import com.norsatra.favorites.favoriteModule
import com.norsatra.filter.di.filterModule
import com.norsatra.home.di.homeModule
import com.norsatra.library.di.libraryModule
import com.norsatra.live.di.liveModule
import com.norsatra.live.utils.ThemeColorUtils
import com.norsatra.media.di.mediaModule
import com.norsatra.messages.Messages
import com.norsatra.offline.di.offlineModule
import com.norsatra.playlist.playlistModule
import com.norsatra.product.di.productModule
import com.norsatra.profile.di.profileModule
import com.norsatra.profile.di.subscriptionsModule
import com.norsatra.sdk.Environment
import com.norsatra.sdk.IVSDK
import com.norsatra.search.searchModule
import com.norsatra.settings.settingsModule
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.branch.referral.Branch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Override Application and init resources
 */
class IVApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // The SDK is initialized before its errorLiveData is observed, using the environment fixed
        // in IV_ENVIRONMENT.
        IVSDK.init(application = this, environment = IV_ENVIRONMENT)
        // observeForever has no lifecycle owner, so the observer lives as long as the process;
        // null errors are skipped and a missing message is logged as an empty string.
        IVSDK.errorLiveData.observeForever { error ->
            error?.let {
                FirebaseCrashlytics.getInstance().log(it.message ?: "")
            }
        }
        // Koin starts before the remaining setup so later code can resolve injected objects;
        // startKoin may only run once per process.
        initAppDI()
        initZendesk()
        initFirebase()
        // Branch is set up only when the feature_branch_enabled resource is true.
        if (applicationContext.resources.getBoolean(R.bool.feature_branch_enabled)) {
            initBranch()
        }
        ThemeColorUtils.colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary)
    }

    private fun initZendesk() {
        Zendesk.INSTANCE.init(
            this,
            getString(R.string.zendesk_url),
            getString(R.string.zendesk_application_id), getString(R.string.zendesk_oauth_client_id)
        )
        // Support is built on the Zendesk instance, so it must follow Zendesk.INSTANCE.init.
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    private fun initFirebase() {
        // Any exception in this block is logged and swallowed; the steps after the failing one,
        // such as Messages.start and the notification channel, are then skipped.
        try {
            FirebaseApp.initializeApp(this@IVApplication)
            FirebaseAnalytics.getInstance(this@IVApplication)
            FirebaseAnalytics.getInstance(this@IVApplication)
                .setAnalyticsCollectionEnabled(true)
            Log.d(
                "IVApplication",
                "BuildConfig.BUILD_TYPE =release"
            )
            Log.d(
                "IVApplication", "Enabled crashlytics for release "
            )
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            Messages.start(this)
            createNotificationChannel()
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e("IVApplication", "initFirebase() Exception = " + exception.message)
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O (API 26); on older versions nothing is
        // created. Creating a channel whose id already exists updates its name and description
        // instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            // Notifications must use this same channel id to appear in it.
            val channel = NotificationChannel("1", name, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = description
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    /**
     * Initialize AppDi
     */
    private fun initAppDI() {
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@IVApplication)
            modules(
                listOf(
                    authenticationModule,
                    homeModule,
                    mediaModule,
                    productModule,
                    categoryModule,
                    offlineModule,
                    libraryModule,
                    playlistModule,
                    favoriteModule,
                    searchModule,
                    settingsModule,
                    filterModule,
                    liveModule,
                    profileModule,
                    subscriptionsModule
                )
            )
        }
    }

    private fun initBranch() {
        // Branch logging
        Branch.enableLogging()

        // Branch object initialization
        Branch.getAutoInstance(this)
    }
    /**
     * This is the single place to switch the SDK environment that onCreate passes to IVSDK.init.
     */
    companion object {
        /**
         * Environment the SDK runs against
         */
        val IV_ENVIRONMENT = Environment.PROD
    }
}
