/*
 * Hosts a two-page ViewPager2 with a tab strip: page 0 shows LiveMyStreamsFragment and page 1
 * LiveScheduleFragment, with tab titles matched by position. onCreateView logs a screen view and
 * inflates the binding. onViewCreated then lets a MainActivityInterface host set up its container
 * and wires the adapter and tabs. Swiping is turned off, so pages change through the tabs.
 */
package com.norsatra.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.norsatra.live.databinding.FragmentLiveBinding
import com.norsatra.live.mystreams.fragment.LiveMyStreamsFragment
import com.norsatra.live.schedule.fragment.LiveScheduleFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.MainActivityInterface
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A fragment containing [ViewPager2] with tab layout which has 2 child fragments, Schedule and MyStreams.
 */
class LiveFragment : Fragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentLiveBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        IVSDK.analyticsLogger.trackScreenView("LiveStreamTabScreen")
        binding = FragmentLiveBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hosts that do not implement MainActivityInterface skip the container setup, but the
        // pager setup below still runs.
        if (requireActivity() is MainActivityInterface) {
            (requireActivity() as MainActivityInterface).setUpContainerView()
        }

        // Built from this fragment, so the pages belong to its child fragment manager and go with
        // it.
        binding.viewPager.adapter = CustomPagerAdapter(this)
        // This turns off swipe gestures only; TabLayoutMediator still switches pages when a tab is
        // selected.
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, pos ->
            when (pos) {
                // Titles must follow createFragment's order: position 0 is the my-streams page and
                // position 1 is the schedule page.
                0 -> tab.text = resources.getString(R.string.my_live_stream)
                1 -> tab.text = resources.getString(R.string.live_stream_schedule)
                else -> tab.text = resources.getString(R.string.my_live_stream)
            }
        }.attach()
    }

    class CustomPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        /**
         * Fixed at 2; the mediator makes one tab per item, so this also sets the tab count.
         */
        override fun getItemCount(): Int = 2

        /**
         * FragmentStateAdapter calls this for each page it shows, so each call returns a new
         * instance; any other position falls back to the my-streams page.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> LiveMyStreamsFragment()
                1 -> LiveScheduleFragment()
                else -> LiveMyStreamsFragment()
            }
        }
    }
}
