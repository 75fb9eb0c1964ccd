package com.norsatra.start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.navigation.fragment.NavHostFragment
import com.norsatra.R
import com.norsatra.StartActivity
import com.norsatra.backend.BackendServer
import com.norsatra.testing.stopApp
import com.norsatra.testing.waitFor
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: starts the backend stand-in, then launches the app as
 * Android does (IVApplication, then the manifest's launcher StartActivity) under Robolectric, runs
 * the start-up to the first screen, prints what is shown and writes target/start-screen.png.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private lateinit var backend: BackendServer

        // Before Robolectric creates the application, which reads the API address at its start.
        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(Integer.getInteger("norsatra.backend.port", 0))
            System.setProperty("norsatra.api.url", backend.url())
            System.setProperty("norsatra.event.url", backend.url())
        }
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the first screen") { host.childFragmentManager.primaryNavigationFragment != null }
        val shown = host.childFragmentManager.primaryNavigationFragment
        println("backend: ${backend.url()}")
        println("activity: ${activity.javaClass.name}")
        println("fragment: ${shown?.javaClass?.name}")
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath}")
        stopApp()
        backend.stop()
    }
}
