package com.norsatra.live.player.viewmodel

import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaQueueItem

/**
 * One live stream, as an item for the local player and as an item for a Cast receiver.
 */
data class PlaybackContent(
    val localItem: MediaItem,
    val castItem: MediaQueueItem
)
