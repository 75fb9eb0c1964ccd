package com.norsatra.live.livestreamdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.norsatra.live.R
import com.norsatra.live.databinding.ActivityLiveDetailBinding
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LiveDetailActivity : AppCompatActivity() {

    //Cast-Sender related attributes
    private var mediaRouteMenuItem: android.view.MenuItem? = null
    private var castContext: CastContext? = null
    private val castExecutor: Executor = Executors.newSingleThreadExecutor()

    // companion items
    companion object {
        const val EXTRA_LIVE_ID = "EXTRA_LIVE_ID"

        /**
         * Helper function for apps to launch this activity.
         *
         * @param[activity] The host activity which wants to launch this activity.
         * @param[liveStreamId] The ID of the live video to be played.
         */
        fun startActivity(
            activity: Activity,
            liveStreamId: Long,
        ) {
            val intent = Intent(activity, LiveDetailActivity::class.java)
            intent.putExtra(EXTRA_LIVE_ID, liveStreamId)
            // Request code 101 is what the launching activity receives back in onActivityResult.
            activity.startActivityForResult(intent, 101)
        }
    }

    lateinit var binding: ActivityLiveDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        title = ""

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra falls back to 0L, which the fragment receives as "live_stream_id".
        val fragment = LiveDetailFragment().apply {
            arguments = bundleOf(
                "live_stream_id" to intent.getLongExtra(EXTRA_LIVE_ID, 0L)
            )
        }

        // commitNow attaches the fragment synchronously, so it exists before the cast setup below
        // runs.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commitNow()



        //Cast sender related code to initialize the MediaRouteMenuItem. UI can be implemented later.
        // The Cast context comes when its task completes; until then castContext stays null.
        CastContext.getSharedInstance(this, castExecutor).addOnSuccessListener { castContext = it }
    }


    // inflates media router menu item if casting is possible for the streaming content
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        // setUpMediaRouteButton returns the item it wires up. With a null menu no cast button is
        // kept.
        mediaRouteMenuItem = if (menu != null) {
            CastButtonFactory.setUpMediaRouteButton(
                applicationContext,
                menu,
                R.id.media_route_menu_item
            )
        } else {
            null
        }
        // Returning true makes the inflated menu visible.
        return true
    }

    // handles toolbar icon and menu item clicks
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The toolbar up arrow calls the superclass back handler directly, so the WebView's own
        // page history is not walked here.
        if (item.itemId == android.R.id.home) {
            // what to do when close button on toolbar is clicked
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Manipulates Cast-Sender
    override fun onDestroy() {
        super.onDestroy()
        // Passing true stops casting on the receiver as well as ending the sender's session when
        // this activity goes away.
        castContext?.sessionManager?.endCurrentSession(true)
        (castExecutor as? ExecutorService)?.shutdown()
    }

    override fun onBackPressed() {
        val webViewFragment = supportFragmentManager.findFragmentByTag(WebViewFragment.TAG)
        // Back is consumed by the WebView only when the tagged fragment is visible and has page
        // history. In every other case the default back behaviour runs.
        if (webViewFragment != null && webViewFragment.isVisible && (webViewFragment as WebViewFragment).checkwebViewCanGoBack()){
            webViewFragment.makeWebViewGoBack()
        }else{
            super.onBackPressed()
        }
    }
}
