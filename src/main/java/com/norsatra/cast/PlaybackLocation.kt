/*
 * Names where playback happens: on a remote receiver or locally.
 */
package com.norsatra.cast

enum class PlaybackLocation {
    REMOTE,
    LOCAL
}
