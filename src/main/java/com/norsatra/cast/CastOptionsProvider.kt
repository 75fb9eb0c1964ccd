/*
 * Sets up the Cast framework for the app. getCastOptions builds notification options, wraps them
 * in media options along with a custom image picker and an expanded controls activity, and then
 * wraps those in the final CastOptions with a fixed receiver application id. The receiver app
 * stops when the session ends. ImagePickerImpl chooses which metadata image to show based on the
 * hint type.
 */
package com.norsatra.cast

import android.content.Context

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_SKIP_NEXT,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_STOP_CASTING
        )
        // These are positions in buttonActions, so the compact notification shows toggle playback
        // (1) and stop casting (2) but not skip next (0).
        val compatButtonActionsIndices = intArrayOf(1, 2)

        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndices)
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()

        val mediaOptionsBuilder = CastMediaOptions.Builder()
            .setImagePicker(ImagePickerImpl())
            .setNotificationOptions(notificationOptions)

        val mediaOptions = mediaOptionsBuilder
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setStopReceiverApplicationWhenEndingSession(true)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null registers no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    private class ImagePickerImpl : ImagePicker() {

        /**
         * Returns null if there is no metadata or it has no images. A single image is always used.
         * Otherwise hint type 0 gets the first image and any other type gets the second.
         */
        override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? {
            val type = hints.type

            return mediaMetadata?.run {
                // This non-local return exits onPickImage itself, not just the run block.
                if (hasImages().not()) return null

                images.run {
                    when {
                        size == 1 -> get(0)
                        type == 0 -> get(0)
                        else -> get(1)
                    }
                }
            }
        }

    }
}
