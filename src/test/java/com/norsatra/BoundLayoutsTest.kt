/*
 * Reads each binding mapper's private INTERNAL_LAYOUT_ID_LOOKUP by reflection and inflates every
 * layout listed there through DataBindingUtil. Each layout whose binding superclass name differs
 * from the name derived from its resource entry is collected. One list covers both mappers, so a
 * single run reports every mismatch at once.
 */
package com.norsatra

import android.util.SparseIntArray
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norsatra.testing.AppTest
import com.norsatra.testing.AuthenticatorAccountManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every layout that the app's and the live part's binding mappers list inflates into its binding class. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AuthenticatorAccountManager::class])
class BoundLayoutsTest : AppTest() {

    @Test
    fun everyMappedLayoutInflatesThroughDataBindingUtilIntoItsBindingClass() {
        val wrong = mutableListOf<String>()
        // The unqualified DataBinderMapperImpl resolves to the one in this test's own package.
        for (mapper in listOf(DataBinderMapperImpl::class.java, com.norsatra.live.DataBinderMapperImpl::class.java)) {
            val lookup = mapper.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP").apply { isAccessible = true }.get(null) as SparseIntArray
            for (i in 0 until lookup.size()) {
                val layout = lookup.keyAt(i)
                val name = app.resources.getResourceEntryName(layout)
                // For example, the entry name fragment_playlists becomes FragmentPlaylistsBinding.
                val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
                // an activity of its own for each layout, as layouts that hold fragments need their activity
                val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.create()
                val binding = runCatching {
                    // Failures are caught, so one broken layout is recorded instead of ending the
                    // loop.
                    DataBindingUtil.inflate<ViewDataBinding>(activity.get().layoutInflater, layout, FrameLayout(activity.get()), false)
                }
                // The activity is destroyed whether or not inflation failed, so none is left
                // behind across iterations.
                activity.destroy()
                // The superclass is compared because the inflated instance is the generated Impl
                // subclass; a failed inflation yields the exception text in its place.
                val found = binding.map { it?.javaClass?.superclass?.simpleName }.getOrElse { it.toString() }
                if (found != expected) wrong += "$name: $found"
            }
        }
        // Comparing with an empty list makes the failure message print every mismatch.
        assertEquals(emptyList<String>(), wrong)
    }
}
