/*
 * Inflates a view-bound layout and offers two calls that turn the system bars off and on through
 * the decor view's visibility flags. Both calls keep the same three layout flags, so content stays
 * laid out behind the bars whether or not they show.
 */
package com.norsatra.media.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norsatra.databinding.ActivityFullscreenBinding

/**
 * Hosts FullscreenFragment (activity_fullscreen), which hides the system bars while it plays and
 * shows them again when it leaves full screen.
 */
class FullscreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFullscreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun hideSystemUI() {
        // With IMMERSIVE, an edge swipe shows the bars again and clears the hide flags, so this
        // must be called again to hide them.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    fun showSystemUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}
