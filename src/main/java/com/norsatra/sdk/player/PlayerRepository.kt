/*
 * Declares the player operations the SDK offers: building HLS, progressive and playlist media
 * sources for ExoPlayer, supplying the data source factory they read through, and resolving a
 * playback URL. Most are suspend functions, so callers need a coroutine.
 */
package com.norsatra.sdk.player

import com.norsatra.sdk.media.entity.Media
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * This interface perform all player related operations
 */
interface PlayerRepository {

    suspend fun getHlsMediaSource(url: String, tag: Any? = null): HlsMediaSource

    fun getDataSourceFactory(isOffline: Boolean = false): DataSource.Factory

    suspend fun getProgressiveMediaSource(url: String, isOffline: Boolean = false, tag: Any? = null): ProgressiveMediaSource

    suspend fun getPlaylistMediaSource(playlist: List<Media>): ConcatenatingMediaSource

    suspend fun getPlaybackUrl(url: String): String

    /**
     * With redirect false, the implementation skips URL resolution and plays redirectedUrl
     * directly.
     */
    suspend fun getMediaSource(media: Media, redirect: Boolean = true, redirectedUrl: String = ""): MediaSource
}
