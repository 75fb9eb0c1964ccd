/*
 * Displays a profile screen: it logs a screen view, inflates a data-bound layout, sets up the
 * shared container header, and fills the layout with user details fetched asynchronously from the
 * view model.
 */
package com.norsatra.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentMyprofileBinding
import com.norsatra.profile.viewmodel.ProfileViewModel
import com.norsatra.sdk.IVSDK
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyProfileFragment : BaseFragment() {

    private val profileViewModel by viewModel<ProfileViewModel>()

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentMyprofileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        IVSDK.analyticsLogger.trackScreenView("MyProfileScreen")
        binding = FragmentMyprofileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpContainerView(
            getString(R.string.label_my_profile), true, false, false, false, false, false,
            null, null, null, false
        )
        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Runs only after the binding is assigned and the header is configured.
        setUpUI()
    }

    private fun setUpUI() {
        binding.isLoading = true
        lifecycleScope.launch {
            // A null result from getUserDetail leaves userDetail null, and the loading flag is
            // still cleared afterwards.
            binding.userDetail = profileViewModel.getUserDetail()?.userDetails
            binding.isLoading = false
        }
    }
}
