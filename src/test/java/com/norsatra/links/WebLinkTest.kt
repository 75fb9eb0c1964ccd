/*
 * Checks that a browsable web link is handled inside the app. The link is resolved to the single
 * activity whose intent filter takes it, that StartActivity is launched with it, and the activity
 * it starts next is opened as the main screen. A known product slug must end on
 * ProductDetailFragment with product id 3 in its arguments. A slug the backend does not know must
 * trigger an id lookup request and then leave HomeFragment showing. follow holds the steps that
 * both tests share.
 */
package com.norsatra.links

import android.content.Intent
import android.net.Uri
import com.norsatra.MainActivity
import com.norsatra.StartActivity
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.signIn
import com.norsatra.testing.waitFor
import com.norsatra.testing.waitForQuiet
import com.norsatra.testing.watchBackgroundWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web link to a product or media item opens it in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class WebLinkTest : AppTest() {
    @Test
    fun aLinkToAProductOpensThatProduct() {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        val main = follow("https://www.fitclub.example/products/pilates-and-nutrition")

        waitFor("the product screen") { (main.shownFragment() as? ProductDetailFragment)?.view != null }
        // The slug in the link maps to product 3, which the fragment gets as an argument. The
        // title check that follows shows that the product's data was loaded.
        assertEquals(3L, main.shownFragment()!!.requireArguments().getLong(ProductDetailFragment.ARG_PRODUCT_ID))
        waitFor("the product's title") { shownTexts(main.shownFragment()!!.requireView()).contains("Pilates and Nutrition") }
    }

    @Test
    fun aLinkWhoseSlugTheBackendDoesNotKnowLeavesTheHomeFeed() {
        assertTrue(signIn("alice@example.com", "alice-pass-1"))
        watchBackgroundWork()
        // Counting lookups before following the link lets the wait below detect the request this
        // link causes, not any earlier one.
        val lookups = backend.requestCount("GET", "api/apps/v3/user/product_id_by_slug")
        val main = follow("https://www.fitclub.example/products/no-such-program")

        waitFor("the slug looked up") { backend.requestCount("GET", "api/apps/v3/user/product_id_by_slug") > lookups }
        // Waiting for quiet after the request lets the assertion see the screen after the unknown
        // slug's answer has been handled, not before.
        waitForQuiet("the lookup's answer")
        assertTrue(main.shownFragment() is HomeFragment)
    }

    /** Opens the link as a browser hands it to Android: the activity whose filter takes it starts, then hands on to the main screen. */
    private fun follow(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() fails the test unless exactly one activity matches a browsable VIEW intent for
        // this link.
        val target = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        assertEquals(StartActivity::class.java.name, target.name)
        // The resolved component is set on the intent explicitly, so StartActivity receives the
        // same intent Android would have delivered after resolution.
        val start = open(StartActivity::class.java, intent.setClassName(target.packageName, target.name))
        // StartActivity finishes once it has started the next screen. The intent it started is
        // then used to open MainActivity.
        waitFor("the main screen to start") { start.isFinishing }
        return open(MainActivity::class.java, shadowOf(start).nextStartedActivity)
    }
}
