/*
 * Turns one live stream's address and display text into a PlaybackContent. The repository's
 * playback URL feeds both an ExoPlayer MediaItem marked as HLS and a Cast MediaQueueItem marked as
 * a live stream. Each item carries the same title, subtitle and image.
 */
package com.norsatra.live.player.viewmodel

import android.net.Uri
import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.player.PlayerRepository
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage

class LivePlayerViewModel(private val playerRepository: PlayerRepository) : BaseViewModel() {

    /**
     * Resolves the stream's redirect (a network call, so callers run it on Dispatchers.IO) and
     * builds the HLS stream both for the local player and for casting.
     */
    suspend fun getMediaItem(title: String, subtitle: String, image: String, mediaUrl: String): PlaybackContent {
        // Both items use this resolved url, never mediaUrl itself, so local and cast playback open
        // the same address.
        val url = playerRepository.getPlaybackUrl(mediaUrl)

        val localItem = MediaItem.Builder()
            .setUri(url)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setMediaMetadata(
                com.google.android.exoplayer2.MediaMetadata.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setArtworkUri(Uri.parse(image))
                    .build()
            )
            .build()

        // Cast has its own MediaMetadata class, separate from ExoPlayer's, so the title, subtitle
        // and image are set a second time here.
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, title)
            putString(MediaMetadata.KEY_SUBTITLE, subtitle)
            addImage(WebImage(Uri.parse(image)))
        }
        val mediaInfo = MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType(MimeTypes.APPLICATION_M3U8)
            .setMetadata(metadata)
            .build()

        // The queue item wraps mediaInfo with the builder's defaults and no other options.
        return PlaybackContent(localItem, MediaQueueItem.Builder(mediaInfo).build())
    }
}
