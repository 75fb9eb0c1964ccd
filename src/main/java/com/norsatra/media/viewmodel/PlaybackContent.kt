/*
 * Holds two ExoPlayer MediaItem lists, kept apart as local and remote.
 */
package com.norsatra.media.viewmodel

import com.google.android.exoplayer2.MediaItem

data class PlaybackContent(
    val localContent: List<MediaItem>,
    val remoteContent: List<MediaItem>
)
