/*
 * Holds the SDK's shared state in one singleton. init stores the Application, turns caching on,
 * reads the base URL, builds a private Koin container, starts IVAuthenticator, and then resolves
 * every repository and logger into lateinit fields. The public getters just return those fields,
 * so init must finish before any getter, koin or getApplication is used, or the lateinit access
 * throws. Uncaught coroutine errors reach apps through errorLiveData, and notifyLogout forwards to
 * whichever LogoutHandler was last registered.
 */
package com.norsatra.sdk

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.norsatra.sdk.analytics.AnalyticsLogger
import com.norsatra.sdk.analytics.di.analyticsModule
import com.norsatra.sdk.authentication.LogoutHandler
import com.norsatra.sdk.category.repository.CategoryRepository
import com.norsatra.sdk.di.cachedDataRepositoryModule
import com.norsatra.sdk.di.dataRepositoryModule
import com.norsatra.sdk.di.downloadModule
import com.norsatra.sdk.di.eventModule
import com.norsatra.sdk.di.featureFlagModule
import com.norsatra.sdk.di.liveModule
import com.norsatra.sdk.di.networkModule
import com.norsatra.sdk.di.authenticationModule
import com.norsatra.sdk.di.playerModule
import com.norsatra.sdk.di.ratingModule
import com.norsatra.sdk.di.searchModule
import com.norsatra.sdk.download.DownloadRepository
import com.norsatra.sdk.event.IVEventLogger
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.featureflags.repository.FeatureFlagRepository
import com.norsatra.sdk.filters.repository.FilterRepository
import com.norsatra.sdk.live.repository.LiveRepository
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.player.PlayerRepository
import com.norsatra.sdk.playlist.repository.PlaylistRepository
import com.norsatra.sdk.product.repository.ProductRepository
import com.norsatra.sdk.ratings.repository.RatingRepository
import com.norsatra.sdk.search.SearchRepository
import com.norsatra.sdk.user.repository.UserRepository

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication

object IVSDK : KoinComponent {
    private lateinit var koinApp: KoinApplication

    /**
     * Routing KoinComponent to koinApp makes every get() in this object resolve from the container
     * built in init, not from a global one; before init it throws because koinApp is unset.
     */
    override fun getKoin(): Koin = koinApp.koin

    internal val koin: Koin
        get() = getKoin()

    /**
     * Created eagerly, so observers can subscribe before init; the coroutine error handler posts
     * each caught exception here, and the mutable instance itself is handed out.
     */
    internal val errorLiveData: MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    fun getErrorLiveData(): MutableLiveData<Throwable> {
        return errorLiveData
    }
    const val TAG = "IVSDK"

    internal lateinit var application: Application

    internal lateinit var mediaDataRepository: MediaRepository

    internal lateinit var productDataRepository: ProductRepository

    internal lateinit var favoritesDataRepository: FavoritesRepository

    internal lateinit var categoryRepository: CategoryRepository

    internal lateinit var downloadRepository: DownloadRepository

    internal lateinit var playerRepository: PlayerRepository

    internal lateinit var playlistRepository: PlaylistRepository

    internal lateinit var searchRepository: SearchRepository

    internal lateinit var userRepository: UserRepository
    internal lateinit var filterRepository: FilterRepository
    internal lateinit var liveRepository: LiveRepository
    internal lateinit var featureFlagRepository: FeatureFlagRepository
    internal lateinit var ratingRepository: RatingRepository
    /**
     * This default stays until init, which replaces it with the system property value or this same
     * string.
     */
    private var baseUrl: String = "https://api.streaming.example/"
    private var applicationId: String = "com.norsatra"
    /**
     * Read only when the Koin modules are built; init sets it true first, so the cached data
     * module is the one chosen.
     */
    internal var cacheEnabled: Boolean = false
    internal lateinit var eventLogger: IVEventLogger
    internal lateinit var analyticsLogger: AnalyticsLogger
    /**
     * Null until setLogoutCallback is called, and while it is null notifyLogout only logs.
     */
    private var logoutHandler: LogoutHandler? = null

    fun getBaseUrl(): String = baseUrl

    fun getMediaDataRepository(): MediaRepository {
        return mediaDataRepository
    }

    fun getProductDataRepository(): ProductRepository {
        return productDataRepository
    }

    fun getFavoritesDataRepository(): FavoritesRepository {
        return favoritesDataRepository
    }

    fun getCategoryDataRespository(): CategoryRepository {
        return categoryRepository
    }

    fun getDownloadRepository(): DownloadRepository {
        return downloadRepository
    }

    fun getPlayerRepository(): PlayerRepository {
        return playerRepository
    }

    fun getPlaylistRepository(): PlaylistRepository {
        return playlistRepository
    }

    fun getSearchRepository(): SearchRepository {
        return searchRepository
    }

    fun getUserRepository(): UserRepository {
        return userRepository
    }

    fun getFilterRepository(): FilterRepository {
        return filterRepository
    }

    fun getLiveRepository(): LiveRepository {
        return liveRepository
    }

    fun getFeatureFlagRepository(): FeatureFlagRepository {
        return featureFlagRepository
    }

    fun getRatingRepository(): RatingRepository {
        return ratingRepository
    }

    fun getEventLogger(): IVEventLogger {
        return eventLogger
    }

    fun getAnalyticsLogger(): AnalyticsLogger {
        return analyticsLogger
    }

    /**
     * Keeps a single handler; a later call replaces the earlier one.
     */
    fun setLogoutCallback(callback: LogoutHandler) {
        logoutHandler = callback
    }

    fun notifyLogout() {
        Log.d("ReFreshTokenLogs", "IVSDK notifyLogout()")
        logoutHandler?.logoutAndRedirectToLogin()
    }

    /**
     * Order matters: application and cacheEnabled must be set before the modules are built, and
     * baseUrl is settled before the container exists. Calling init again builds a fresh container
     * and re-resolves every field.
     */
    fun init(application: Application, environment: Environment) {
        Log.d("ReFreshTokenLogs", "IVSDK init called")
        this.application = application
        cacheEnabled = true
        // Both environments use the same base URL
        when (environment) {
            Environment.PROD -> {}
            Environment.STAGING -> {}
        }
        // Overwrites any earlier value, whatever environment is passed; the setting
        // norsatra.api.url points it elsewhere.
        baseUrl = System.getProperty("norsatra.api.url", "https://api.streaming.example/")
        initializeKoinDependencies()
    }

    /**
     * Throws if called before init, since application is lateinit.
     */
    fun getApplication() = application

    private fun initializeKoinDependencies() {
        Log.d("ReFreshTokenLogs", "IVSDK initializeKoinDependencies()")
        // koinApplication creates a standalone container that is not started globally, which is
        // why getKoin is overridden to point at it.
        koinApp = koinApplication {
            androidLogger(Level.ERROR)
            androidContext(application)
            // With cacheEnabled true from init, the list holds cachedDataRepositoryModule;
            // dataRepositoryModule is used only when the flag is false at this point.
            modules(listOf(networkModule,
                authenticationModule,
                analyticsModule,
                playerModule,
                downloadModule,
                if (cacheEnabled) cachedDataRepositoryModule else dataRepositoryModule,
                searchModule,
                featureFlagModule,
                ratingModule,
                eventModule,
                liveModule))
        }
        // IVAuthenticator
        Log.d("ReFreshTokenLogs", "IVSDK IVAuthenticator.initIVAuthenticator() will call")
        // Runs after the container exists and before the repositories are resolved, with the
        // stored Application and the fixed applicationId.
        IVAuthenticator.initIVAuthenticator(application, applicationId)

        injectRepositories()
    }

    /**
     * Each get() takes its type from the field it is assigned to and resolves it from koinApp. A
     * type missing from the modules listed above makes init throw here instead of failing at a
     * later getter.
     */
    private fun injectRepositories() {
        Log.d("ReFreshTokenLogs", "IVSDK injectRepositories()")
        mediaDataRepository = get()
        productDataRepository = get()
        favoritesDataRepository = get()
        categoryRepository = get()
        downloadRepository = get()
        playerRepository = get()
        playlistRepository = get()
        searchRepository = get()
        userRepository = get()
        // filter
        filterRepository = get()
        // liveRepository
        liveRepository = get()
        // feature flag
        featureFlagRepository = get()
        // rating
        ratingRepository = get()
        // event logger
        eventLogger = get()
        // analytics logger
        analyticsLogger = get()
    }
}
