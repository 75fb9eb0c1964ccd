/*
 * Shows a landing screen where a ViewPager cycles through three images on its own and offers
 * buttons to log in or start a free trial. Auto-swiping is a single coroutine Job. onResume starts
 * it and onPause cancels it. The page-change listener also cancels it while the pager is dragging
 * or settling and relaunches it once the pager is idle. The drawable id of the visible page is
 * kept in selectedItem. The login button passes it on, along with the "location" argument this
 * fragment received.
 */
package com.norsatra.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.norsatra.R
import com.norsatra.auth.view.adapter.AutoScrollPagerAdapter
import com.norsatra.databinding.FragmentLandingPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LandingPageFragment : Fragment() {
    private lateinit var binding: FragmentLandingPageBinding
    internal lateinit var myPagerAdapter: AutoScrollPagerAdapter
     internal lateinit var viewPager: ViewPager
    /**
     * The order of this list is the page order, so a pager position indexes straight into it.
     */
    val imageResourceIds = arrayListOf(
        R.drawable.swipe_image1,
        R.drawable.swipe_image2,
        R.drawable.swipe_image3
    )
    /**
     * Starts at the first image and is replaced on every page selection, so it always matches the
     * page on screen when login is pressed.
     */
    var selectedItem = imageResourceIds[0]

    /**
     * startAutoSwiping cancels any earlier job before launching, so at most one swipe loop runs at
     * a time.
     */
    private var autoSwipeJob: Job? = null
    private val autoSwipeInterval = 3000L // 3 seconds

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_landing_page,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            myPagerAdapter = AutoScrollPagerAdapter(
                requireContext(),
                imageResourceIds
            )
            viewPager = binding.photosViewpager
            viewPager.adapter = myPagerAdapter
            // Passing true makes the tab layout rebuild its tabs if the adapter's content changes,
            // so the indicator dots stay in step with the pages.
            binding.tabLayout.setupWithViewPager(viewPager, true)

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                override fun onPageSelected(position: Int) {
                    selectedItem = imageResourceIds[position]
                }

                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager.SCROLL_STATE_IDLE -> {
                            // Idle can fire after onPause has already stopped swiping; the
                            // isResumed check keeps that late event from restarting the loop in
                            // the background.
                            if (isResumed) startAutoSwiping()
                        }
                        ViewPager.SCROLL_STATE_DRAGGING,
                        ViewPager.SCROLL_STATE_SETTLING -> {
                            // A programmatic smooth scroll also passes through SETTLING and then
                            // IDLE. Each automatic step therefore cancels its own job, and a fresh
                            // job starts when the pager settles. As a result, the three-second
                            // wait is counted from the end of every page change.
                            stopAutoSwiping()
                        }
                    }
                }
            })

            binding.loginBtn.setOnClickListener {
                findNavController().navigate(
                   R.id.loginFragment,
                    bundleOf("location" to (arguments?.getString("location") ?: ""), "image_resource_id" to selectedItem)
                )
            }

            binding.startFreeTrialButton.setOnClickListener {
                navigateToWebView()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startAutoSwiping() {
        try {
            autoSwipeJob?.cancel()
            autoSwipeJob = lifecycleScope.launch {
                while (isActive) {
                    delay(autoSwipeInterval)
                    // Pager calls must run on the main thread, so the page change is made there
                    // even though the wait runs in the coroutine.
                    withContext(Dispatchers.Main) {
                        val currentItem = viewPager.currentItem
                        // With three images, count is 3: from item 2 the next item is 0
                        // (wrap-around), and from item 0 it is 1.
                        val nextItem = if (currentItem == myPagerAdapter.count - 1) 0 else currentItem + 1
                        viewPager.setCurrentItem(nextItem, true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopAutoSwiping() {
        try {
            autoSwipeJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        stopAutoSwiping()
    }

    override fun onResume() {
        super.onResume()
        startAutoSwiping()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun navigateToWebView() {
        try {
            val subscriptionUrl = "https://www.fitclub.example//member_subscriptions"
            findNavController().navigate(
                com.norsatra.R.id.action_landingPageFragment_webview,
                bundleOf("EXTRA_URL" to subscriptionUrl)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
