package com.norsatra.testing

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The part of Google Play services that the Cast framework talks to. Robolectric has no Play services, so
 * CastContext can't load its module; these shadows hand the app a CastContext whose SessionManager tells its
 * listeners when a receiver's cast session starts and ends, as Play services does. A test uses them with
 * `@Config(shadows = [CastHost.ShadowCastContext::class, CastHost.ShadowSessionManager::class],
 * instrumentedPackages = [CastHost.CAST_CONTEXT, CastHost.SESSION_MANAGER])` (only these two classes are
 * instrumented), then [startSession] and [endSession].
 */
object CastHost {
    const val CAST_CONTEXT = "com.google.android.gms.cast.framework.CastContext"
    const val SESSION_MANAGER = "com.google.android.gms.cast.framework.SessionManager"

    private var castContext: CastContext? = null
    private var sessionManager: SessionManager? = null
    private val listeners = mutableListOf<SessionManagerListener<Session>>()
    private var session: CastSession? = null

    /** How many session listeners are registered now. */
    val listenerCount get() = listeners.size

    /** A receiver connects: the session starts and every listener hears of it. */
    fun startSession() {
        val app = RuntimeEnvironment.getApplication()
        val started = CastSession(app, options(app).receiverApplicationId, "cast-session-1", options(app), null, null)
        session = started
        listeners.toList().forEach { it.onSessionStarting(started); it.onSessionStarted(started, "cast-session-1") }
    }

    /** The receiver goes away: the session ends and every listener hears of it. */
    fun endSession() {
        val ended = session ?: return
        session = null
        listeners.toList().forEach { it.onSessionEnding(ended); it.onSessionEnded(ended, 0) }
    }

    /** The app's cast options, from the options provider its manifest names, as the framework reads them. */
    private fun options(context: Context): CastOptions {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val provider = Class.forName(info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        return provider.getCastOptions(context)
    }

    /** The shared CastContext, made without its constructor's calls into Play services (the shadow skips them). */
    private fun context(context: Context): CastContext =
        castContext ?: CastContext::class.java.declaredConstructors.single { it.parameterTypes.firstOrNull() == Context::class.java }.let { constructor ->
            constructor.isAccessible = true
            val args = arrayOfNulls<Any>(constructor.parameterCount)
            args[0] = context.applicationContext
            constructor.newInstance(*args) as CastContext
        }.also {
            castContext = it
            sessionManager = SessionManager(null, context.applicationContext)
        }

    @Implements(value = CastContext::class, isInAndroidSdk = false)
    class ShadowCastContext {
        @Implementation
        protected fun __constructor__(
            context: Context, options: CastOptions?, providers: List<*>?,
            router: com.google.android.gms.internal.cast.zzbd?, client: com.google.android.gms.cast.internal.zzn?
        ) {
        }

        @Implementation
        fun getSessionManager(): SessionManager = sessionManager!!

        @Implementation
        fun getCastOptions(): CastOptions = options(RuntimeEnvironment.getApplication())

        /** The routes the media route button looks for: receivers of the app's receiver application. */
        @Implementation
        fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(getCastOptions().receiverApplicationId))
            .build()

        companion object {
            @JvmStatic @Implementation
            fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> = Tasks.forResult(context(context))

            @JvmStatic @Implementation
            fun getSharedInstance(context: Context): CastContext = context(context)

            @JvmStatic @Resetter
            fun reset() {
                castContext = null
                sessionManager = null
                listeners.clear()
                session = null
            }
        }
    }

    @Implements(value = SessionManager::class, isInAndroidSdk = false)
    class ShadowSessionManager {
        @Implementation
        fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
            @Suppress("UNCHECKED_CAST")
            listeners += listener as SessionManagerListener<Session>
        }

        @Implementation
        fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
            listeners.remove(listener as Any)
        }

        @Implementation
        fun getCurrentCastSession(): CastSession? = session

        @Implementation
        fun getCurrentSession(): Session? = session

        @Implementation
        fun endCurrentSession(stopCasting: Boolean) = endSession()
    }
}
