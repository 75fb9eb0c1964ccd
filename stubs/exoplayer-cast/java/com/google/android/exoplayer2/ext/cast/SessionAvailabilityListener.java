// Stand-in for the ExoPlayer Cast extension (com.google.android.exoplayer:extension-cast).
package com.google.android.exoplayer2.ext.cast;

/**
 * Told when a cast session becomes available or goes away.
 */
public interface SessionAvailabilityListener {

    /** A cast session started or resumed: the {@link CastPlayer} can play on the receiver. */
    void onCastSessionAvailable();

    /** The cast session ended or was suspended. */
    void onCastSessionUnavailable();
}
