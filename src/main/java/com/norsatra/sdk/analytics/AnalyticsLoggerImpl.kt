/*
 * Sends app actions to FirebaseAnalytics as named events, each tagged with the current user's ids
 * and the time. Every public track method returns at once and does its work in a coroutine
 * launched on GlobalScope with IVSDKErrorHandler in its context. Inside, it reads the first stored
 * user through getUser and builds a fresh Bundle. It puts in accountId and userId when they are
 * present, plus occurredAt in whole seconds, and most methods then merge the caller's bundle
 * before logging under a fixed event name. Each call runs in its own coroutine, so no call order
 * is needed, and events from close calls may reach Firebase in any order.
 */
package com.norsatra.sdk.analytics

import android.os.Bundle
import android.util.Log
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.user.repository.UserRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * userRepository supplies the user whose ids tag every event, and firebaseAnalytics receives each
 * finished bundle.
 */
class AnalyticsLoggerImpl(
    private val userRepository: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsLogger {
    /**
     * Logs a "screen_view" event that carries the given screen name under "screen_name" next to
     * the ids and the time.
     */
    override fun trackScreenView(
        screenName: String, bundle: Bundle
    ) {
        // This try covers only the launch call. Anything thrown inside the coroutine happens after
        // launch has returned, so this catch never sees it.
        try {
            GlobalScope.launch(IVSDKErrorHandler) {
                // getUser yields null when no user is stored. Both ids are then null, and the
                // event goes out without those keys.
                val user = getUser()
                val accountId = user?.userDetails?.accountId
                val userId = user?.userDetails?.userId
                // Integer division turns milliseconds into whole seconds and drops the remainder,
                // so 12345678 ms becomes 12345.
                val timeStamp = System.currentTimeMillis() / 1000
                val eventBundle = Bundle()
                // Each id key is added only when its value is non-null, so anything that reads
                // these events must treat accountId and userId as optional.
                if (accountId != null) {
                    eventBundle.putInt("accountId", accountId)
                }
                if (userId != null) {
                    eventBundle.putInt("userId", userId)
                }
                eventBundle.putLong("occurredAt", timeStamp)
                eventBundle.putString("screen_name", screenName)
                firebaseAnalytics?.logEvent("screen_view", eventBundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs a "login" event from the ids, the time and the caller's bundle.
     */
    override fun trackLogin(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }

            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }

            eventBundle.putLong("occurredAt", timeStamp)
            // putAll runs after the fixed keys, so a caller key named accountId, userId or
            // occurredAt replaces the value set above. The same holds in every method below that
            // merges the bundle.
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("login", eventBundle)
        }

    }

    /**
     * Logs "submit_review". The event carries only the user ids and occurredAt.
     */
    override fun trackReview(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            firebaseAnalytics?.logEvent("submit_review", eventBundle)

        }
    }

    /**
     * Together with trackFileDownloadCompleted, this brackets a download: both send the same id
     * and time fields, and the caller's bundle tells the two downloads apart.
     */
    override fun trackFileDownloadStart(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("file_download", eventBundle)

        }
    }

    /**
     * Logs the end of a download under "file_download_completed". Its occurredAt is taken when
     * this coroutine runs, not when the download finished.
     */
    override fun trackFileDownloadCompleted(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("file_download_completed", eventBundle)

        }
    }

    /**
     * Logs playlist creation with whatever details the caller put in the bundle.
     */
    override fun trackCreatePlayList(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("create_playlist", eventBundle)

        }
    }

    /**
     * Logs adding an item to a playlist. The fields that identify the item and the playlist come
     * only from the caller's bundle.
     */
    override fun trackAddToPlayList(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("add_to_playlist", eventBundle)

        }
    }

    /**
     * The event name here is "add_to_favorites", which is spelled differently from the method
     * name. Dashboards must look it up under that event name.
     */
    override fun trackFavourite(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("add_to_favorites", eventBundle)

        }
    }

    /**
     * Logs a search. The query details come only from the caller's bundle.
     */
    override fun trackSearch(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("search", eventBundle)

        }
    }

    /**
     * Logs a rating under "media_rating". Any rating value must be supplied in the caller's
     * bundle.
     */
    override fun trackMediaRating(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("media_rating", eventBundle)

        }
    }

    /**
     * Logs "select_content" with the caller's fields merged over the ids and the time.
     */
    override fun trackSelectContent(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("select_content", eventBundle)

        }
    }

    /**
     * Logs "first_video_view". This method does not check whether a view is really the first one,
     * so each call sends an event.
     */
    override fun trackFirstVideoView(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("first_video_view", eventBundle)

        }
    }

    /**
     * Logs "cast_connect" for a cast session that has started.
     */
    override fun trackCastConnect(bundle: Bundle) {
        // This logcat line is written at error level on the calling thread before the coroutine
        // starts. It appears even if the event itself is never sent.
        Log.e("AnalyticsLogger", "trackCastConnect inside ")
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("cast_connect", eventBundle)

        }
    }

    /**
     * Logs "cast_disconnect" as the counterpart of trackCastConnect, with the same fields.
     */
    override fun trackCastDisConnect(bundle: Bundle) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val user = getUser()
            val accountId = user?.userDetails?.accountId
            val userId = user?.userDetails?.userId
            val timeStamp = System.currentTimeMillis() / 1000
            val eventBundle = Bundle()
            if (accountId != null) {
                eventBundle.putInt("accountId", accountId)
            }
            if (userId != null) {
                eventBundle.putInt("userId", userId)

            }
            eventBundle.putLong("occurredAt", timeStamp)
            eventBundle.putAll(bundle)
            firebaseAnalytics?.logEvent("cast_disconnect", eventBundle)

        }
    }

    /**
     * Returns the first user from getAllUsers, or null when the list is empty. With several stored
     * users, the one that tags events depends on the repository's ordering. It is read fresh for
     * every event, so a change of user between calls changes the ids on later events.
     */
    private suspend fun getUser(): User? {
        return userRepository.getAllUsers().firstOrNull()
    }
}
