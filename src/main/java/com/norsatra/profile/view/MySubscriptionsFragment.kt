/*
 * Shows the signed-in user's subscriptions in a list, or an animated empty state when there are
 * none. The fragment inflates its binding in onCreateView, sets up the container and starts
 * loading in onViewCreated, and fetches through SubscriptionsViewModel inside a coroutine. A
 * non-empty result is sorted and handed to a BindingRecyclerAdapter whose rows open each
 * subscription's link. Otherwise onNodataFound swaps in the GIF and, when a response exists, a
 * button that opens the response's no-subscription link.
 */
package com.norsatra.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentMysubscriptionsBinding
import com.norsatra.databinding.ItemSubscriptionBinding
import com.norsatra.profile.viewmodel.SubscriptionsViewModel
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.user.api.UserSubscriptionsResponse
import com.norsatra.sdk.user.repository.UserSubscriptions
import com.norsatra.utils.BindingRecyclerAdapter
import com.norsatra.utils.WebUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MySubscriptionsFragment : BaseFragment() {
    /**
     * Replaced with a new adapter on each successful load; stays null until then, or when the list
     * is empty.
     */
    var activeAdapter: BindingRecyclerAdapter<UserSubscriptions, ItemSubscriptionBinding>? = null
    private lateinit var binding: FragmentMysubscriptionsBinding
    private val subscriptionsViewModel: SubscriptionsViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logs the screen view on every view creation, so returning to this fragment logs it
        // again.
        IVSDK.getAnalyticsLogger().trackScreenView("SubscriptionScreen")
        binding = FragmentMysubscriptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setUpUI; the only non-null string is the title.
        setUpContainerView(
            getString(R.string.label_my_subscriptions), true, false, false, false, false, false,
            null, null, null, false
        )
        setUpUI()
    }

    //Function to set up UI
    private fun setUpUI() {
        try {
            // Cleared at the end of the coroutine, after either the list or the empty state has
            // been shown.
            binding.isLoading = true
            lifecycleScope.launch {
                subscriptionsViewModel.getUserSubscriptions().let { response ->
                    if (response?.usersubscriptions!=null && response.usersubscriptions?.isNotEmpty() == true) {
                        binding.btnSubscribeNow.visibility=View.GONE
                        binding.apply {
                            noDataFoundView.visibility = View.GONE
                            subscriptionRecyclerview.visibility = View.VISIBLE
                            // ACTIVE rows come first, then rows that are neither ACTIVE nor
                            // CANCELED, then CANCELED rows. Each group is ordered by ascending
                            // nextBillDate. For example, CANCELED, PAUSED, ACTIVE becomes ACTIVE,
                            // PAUSED, CANCELED.
                            val userSubscriptions = response.usersubscriptions?.sortedWith(
                                compareByDescending<UserSubscriptions> { it.status == "ACTIVE" }
                                    .thenBy { it.status == "CANCELED" }
                                    .thenBy { it.nextBillDate })
                            activeAdapter = userSubscriptions?.let {
                                BindingRecyclerAdapter(
                                    it,
                                    R.layout.item_subscription,
                                    {
                                        // Rows without a link do nothing when clicked.
                                        it.link?.let { it1 ->
                                            WebUtils.openLinkInBrowser(
                                                requireContext(),
                                                it1
                                            )
                                        }
                                    }, R.id.tvLinkLabel
                                )
                            }
                            subscriptionRecyclerview.adapter = activeAdapter
                        }
                    } else onNodataFound(response)
                }
                binding.isLoading = false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //Function to load GIF
    fun loadGIF() {
        try {
            // Glide is tied to the activity, so the request follows the activity's lifecycle.
            Glide.with(requireActivity()).asGif()
                .load(R.drawable.gif_no_subscriptions_found)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.gifImageView)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This method is called when no subscriptions are returned
     */
    fun onNodataFound(userSubscriptionsResponse: UserSubscriptionsResponse?) {
        try {
            loadGIF()
            binding.noDataFoundView.visibility = View.VISIBLE
            binding.subscriptionRecyclerview.visibility = View.GONE
            userSubscriptionsResponse?.let {
                binding.btnSubscribeNow.visibility = View.VISIBLE
                binding.btnSubscribeNow.setOnClickListener {
                    // The link is read when the button is clicked; when it is null, the click does
                    // nothing.
                    userSubscriptionsResponse.noSubscriptionLink?.let { it1 ->
                        WebUtils.openLinkInBrowser(
                            requireContext(),
                            it1
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
