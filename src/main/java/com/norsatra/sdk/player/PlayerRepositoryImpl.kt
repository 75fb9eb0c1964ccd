/*
 * Turns Media entities into ExoPlayer media sources, resolving each URL first by asking the server
 * for a redirect. getMediaSource picks HLS or progressive playback from network state and the
 * media flags. It then passes the resolved URL and a metadata tag to the matching builder, which
 * reads through the HTTP factory from getDataSourceFactory. Playlists repeat this for each item.
 */
package com.norsatra.sdk.player

import android.net.Uri
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK.application
import com.norsatra.sdk.R
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.utils.isNetworkAvailable
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Implementation of [PlayerRepository]
 */
class PlayerRepositoryImpl : PlayerRepository {
    companion object {
        private const val HEADER_KEY_AUTHORIZATION = "Authorization"
        private const val HEADER_VALUE_BEARER = "Bearer "
    }

    override suspend fun getPlaybackUrl(url: String) = getRedirectUrl(url)

    override suspend fun getMediaSource(media: Media, redirect: Boolean, redirectedUrl: String): MediaSource {
        val metaData = PlayerMediaMetaData(
            id = media.resourceId,
            title = media.title ?: "",
            description = media.description ?: "",
            imageUrl = media.imageUrl
        )
        // Both URLs are resolved before the choice below, so with redirect true each call makes
        // two network requests; with redirect false both equal redirectedUrl.
        val hlsUri = if (redirect) getRedirectUrl(media.hlsUrl ?: "") else redirectedUrl
        val progressiveUri = if (redirect) getRedirectUrl(media.getProgressiveUrl() ?: "") else redirectedUrl

        // HLS is used when online, not marked offline (null counts as not offline) and not audio,
        // or whenever isStream is true; e.g. an offline audio item with no network goes
        // progressive with isOffline true.
        return if (((application.isNetworkAvailable()) && (media.isOffline == null || media.isOffline == false) && !media.isAudio) || media.isStream
        ) {
            getHlsMediaSource(hlsUri, metaData)
        } else {
            getProgressiveMediaSource(progressiveUri, media.isOffline == true, metaData)
        }
    }

    override fun getDataSourceFactory(isOffline: Boolean): DataSource.Factory {
        IVAuthenticator.getCurrentUserToken()

        val textHttpDataSourceFactory = DefaultHttpDataSource.Factory()
        textHttpDataSourceFactory.setUserAgent(
            Util.getUserAgent(
                application, application.getString(
                    R.string.app_name
                )
            )
        )

        if (isOffline) {
            DefaultHttpDataSource.Factory()
                .setUserAgent(
                    Util.getUserAgent(
                        application, application.getString(
                            R.string.app_name
                        )
                    )
                )
        }
        return textHttpDataSourceFactory
    }

    /**
     * DefaultDataSource.Factory also reads local URIs such as files, with HTTP URLs going through
     * the wrapped factory.
     */
    override suspend fun getProgressiveMediaSource(url: String, isOffline: Boolean, tag: Any?): ProgressiveMediaSource {
        return ProgressiveMediaSource.Factory(
            DefaultDataSource.Factory(application, getDataSourceFactory(isOffline))
        ).createMediaSource(MediaItem.Builder().setUri(Uri.parse(url)).setTag(tag).build())
    }

    override suspend fun getHlsMediaSource(url: String, tag: Any?): HlsMediaSource {

        var mediaItem = MediaItem.Builder().setUri(Uri.parse(url)).setTag(tag).build()

        var source =
            HlsMediaSource.Factory(getDataSourceFactory()).createMediaSource(mediaItem)

        return source
    }

    override suspend fun getPlaylistMediaSource(playlist: List<Media>): ConcatenatingMediaSource {
        // Items are resolved one after another in list order, each with redirect on, so n items
        // make 2n redirect lookups; an empty list gives an empty concatenation.
        return ConcatenatingMediaSource(*playlist.map { getMediaSource(it) }.toTypedArray())
    }


    /**
     * Returns the Location header of the server's response, or originalUrl when there is none or
     * the request fails; an empty or malformed URL throws MalformedURLException and comes back
     * unchanged.
     */
    private fun getRedirectUrl(originalUrl: String): String {
        var url = originalUrl
        var conn: HttpURLConnection? = null

        try {
            val u = URL(url)
            conn = u.openConnection() as HttpURLConnection

            conn.setRequestProperty(HEADER_KEY_AUTHORIZATION, HEADER_VALUE_BEARER + IVAuthenticator.getCurrentUserToken())

            // Otherwise the connection would follow the redirect itself and Location would not be
            // readable.
            conn.instanceFollowRedirects = false

            url = conn.getHeaderField("Location") ?: originalUrl
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            conn?.disconnect()
        }
        return url
    }
}
