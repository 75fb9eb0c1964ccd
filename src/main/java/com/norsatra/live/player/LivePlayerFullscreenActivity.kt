/*
 * Shows a live stream full screen. It reads the media URL, title, subtitle and image from intent
 * extras and passes them to a LivePlayerFragment when it attaches. The system bars are hidden
 * whenever the window gains focus, and the screen stays on. The player's full-screen toggle
 * restores the bars and goes back. The extension functions at the end add or clear the
 * keep-screen-on flag for activities and fragments.
 */
package com.norsatra.live.player

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.norsatra.live.databinding.ActivityLivePlayerFullscreenBinding

class LivePlayerFullscreenActivity : AppCompatActivity() {

    /**
     * Intent extra keys that callers use to pass the media values read in onCreate.
     */
    companion object {
        const val EXTRA_MEDIA_URL = "extra_media_url"
        const val EXTRA_MEDIA_TITLE = "extra_media_title"
        const val EXTRA_MEDIA_SUBTITLE = "extra_media_subtitle"
        const val EXTRA_MEDIA_IMAGE = "extra_media_image"
    }

    private lateinit var binding: ActivityLivePlayerFullscreenBinding

    private lateinit var mediaUrl: String
    private lateinit var mediaTitle: String
    private lateinit var mediaSubTitle: String
    private lateinit var mediaImage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which reattaches a saved player fragment, and before
        // inflating the layout, because onAttachFragment passes these fields to the player and
        // unset lateinit fields would throw. Missing extras become empty strings.
        mediaUrl = intent.getStringExtra(EXTRA_MEDIA_URL) ?: ""
        mediaTitle = intent.getStringExtra(EXTRA_MEDIA_TITLE) ?: ""
        mediaSubTitle = intent.getStringExtra(EXTRA_MEDIA_SUBTITLE) ?: ""
        mediaImage = intent.getStringExtra(EXTRA_MEDIA_IMAGE) ?: ""

        super.onCreate(savedInstanceState)

        binding = ActivityLivePlayerFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableWakeLock()
    }

    /**
     * Runs for every attached fragment, including one restored during super.onCreate; only a
     * LivePlayerFragment is wired up.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is LivePlayerFragment) {
            // Restores the system bars first, then leaves this activity through onBackPressed.
            fragment.setOnFullScreenSelectedListener {
                showSystemUI()
                onBackPressed()
            }
            fragment.initPlayer(
                mediaTitle,
                mediaSubTitle,
                mediaImage,
                mediaUrl
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Runs on each focus gain, for example when a dialog closes or the app returns to the
        // front, so the bars are hidden again.
        if (hasFocus) {
            hideSystemUI()
        }
    }
    /**
     * The LAYOUT flags place content behind the bars so it does not resize as they appear or
     * disappear. HIDE_NAVIGATION and FULLSCREEN hide the bars, and IMMERSIVE keeps them hidden on
     * touches until an edge swipe.
     */
    fun hideSystemUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * Keeps the same layout flags but drops the hide flags, so the bars reappear over content that
     * does not move.
     */
    fun showSystemUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}

/**
 * FLAG_KEEP_SCREEN_ON only holds while this window is visible; removeWakeLock clears it.
 */
fun FragmentActivity.enableWakeLock() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun FragmentActivity.removeWakeLock() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/**
 * Does nothing when the fragment is not attached, because activity is null then.
 */
fun Fragment.enableWakeLock() {
    activity?.enableWakeLock()
}

fun Fragment.removeWakeLock() {
    activity?.removeWakeLock()
}
