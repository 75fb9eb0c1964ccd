/*
 * Shows the user's own live streams as a list of groups. When the view is created, it wires the
 * adapter, view model and lifecycle into the data-bound layout and sets the adapter's callbacks.
 * On each resume, it observes the view model's groups, shows an info message when none has items,
 * and hands the list to the adapter. Choosing an item opens the detail screen for that item's id.
 */
package com.norsatra.live.mystreams.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norsatra.live.databinding.FragmentLiveMyStreamsBinding
import com.norsatra.live.livestreamdetail.LiveDetailActivity
import com.norsatra.live.mystreams.list.MyStreamContainerAdapter
import com.norsatra.live.mystreams.list.MyStreamsContainerItem
import com.norsatra.live.mystreams.viewmodel.LiveMyStreamsViewModel
import com.norsatra.live.utils.ThemeColorUtils
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveMyStreamsFragment : Fragment() {

    lateinit var binding: FragmentLiveMyStreamsBinding
    internal val adapter = MyStreamContainerAdapter()
    val viewModel by viewModel<LiveMyStreamsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Logged every time the view is created, not once per fragment instance.
        IVSDK.analyticsLogger.trackScreenView("MyLiveStreamScreen")
        binding = FragmentLiveMyStreamsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            recyclerView.adapter = adapter
            // Lets LiveData bound in the layout update only while the fragment's view is alive.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LiveMyStreamsFragment.viewModel
            mProgressBar.indeterminateTintList = ColorStateList.valueOf(ThemeColorUtils.colorPrimary)
        }

        adapter.apply {
            onSeeAllSelected = {
                it.ordinal
            }
            onItemSelected = { id ->
                goToLiveStreamDetail(id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.myLiveStreams.apply {
            // Tied to the view lifecycle, so the observation ends when the view is destroyed.
            observe(viewLifecycleOwner) {
                if (!checkForDataExist(it)) {
                    binding.mTextViewInfoMessage.visibility = View.VISIBLE
                } else {
                    binding.mTextViewInfoMessage.visibility = View.GONE
                }
                // The list is submitted even when it holds no items, so the adapter always matches
                // the latest data.
                adapter.submitList(it)
            }
        }
    }

    /**
     * For example, groups with items null and [] give false, while any group holding one item
     * gives true.
     */
    private fun checkForDataExist(list: List<MyStreamsContainerItem>?): Boolean {
        return list?.let { list -> list.firstOrNull { it.items?.isNotEmpty().orFalse() } != null }.orFalse()
    }

    private fun goToLiveStreamDetail(id: Long) {
        LiveDetailActivity.startActivity(requireActivity(), id)
    }
}

/**
 * Treats null as false.
 */
private fun Boolean?.orFalse() = this ?: false
