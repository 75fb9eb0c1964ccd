/*
 * Pairs an ExoPlayer track selector with a chosen stream resolution as one value.
 */
package com.norsatra.media.view

import com.norsatra.sdk.download.StreamResolution
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

data class ResolutionSelector(val trackSelector: DefaultTrackSelector, val streamResolution: StreamResolution)
