/*
 * Declares the analytics calls without an implementation; callers reach one through
 * IVSDK.analyticsLogger, as PlaylistsFragment does for its screen view.
 */
package com.norsatra.sdk.analytics

import android.os.Bundle

/**
 * Screen views and user actions reported to analytics; each bundle carries the event's details.
 */
interface AnalyticsLogger {
    /**
     * Only this method and trackReview default the bundle to an empty one; every other call must
     * pass its own.
     */
    fun trackScreenView(screenName: String, bundle: Bundle = Bundle())
    fun trackLogin(bundle: Bundle)
    fun trackReview(bundle: Bundle = Bundle())
    fun trackFileDownloadStart(bundle: Bundle)
    fun trackFileDownloadCompleted(bundle: Bundle)
    fun trackCreatePlayList(bundle: Bundle)
    fun trackAddToPlayList(bundle: Bundle)
    fun trackFavourite(bundle: Bundle)
    fun trackSearch(bundle: Bundle)
    fun trackMediaRating(bundle: Bundle)
    fun trackSelectContent(bundle: Bundle)
    fun trackFirstVideoView(bundle: Bundle)
    fun trackCastConnect(bundle: Bundle)
    fun trackCastDisConnect(bundle: Bundle)
}
