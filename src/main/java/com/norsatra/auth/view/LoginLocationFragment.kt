/*
 * Lets the user pick exactly one of four locations with toggle buttons, then passes the chosen
 * code to the landing page. Each toggle's listener stores its code when checked and calls
 * setChecked to uncheck the other three. The programmaticClickChange flag makes those unchecks
 * ignored by the other listeners. Unchecking the selected toggle clears the choice. Next refuses
 * to continue until a choice exists.
 */
package com.norsatra.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.databinding.FragmentLoginLocationBinding
import com.norsatra.sdk.IVSDK

class LoginLocationFragment : Fragment() {
    private lateinit var binding: FragmentLoginLocationBinding
    /**
     * Null means no location is chosen; otherwise it holds one of "us", "ca", "au" or "digital".
     */
    private var location: String? = null
    /**
     * Raised only while setChecked unchecks the other toggles, so their listeners skip the change
     * instead of treating it as a user action.
     */
    private var programmaticClickChange = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen view is logged every time the view is created, including when returning to
        // this fragment.
        IVSDK.getAnalyticsLogger().trackScreenView("LoginLocationScreen")
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_login_location,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next button listener
        binding.btnNext.setOnClickListener {
            // Covers both the initial state and a user unchecking the selected toggle.
            if (location == null) {
                Toast.makeText(requireContext(), "Please select a location", Toast.LENGTH_SHORT).show()
            } else {
                // LandingPageFragment reads this value back as its "location" argument.
                findNavController().navigate(
                    R.id.landingPageFragment,
                    bundleOf("location" to location)
                )
            }
        }

        // Location selection listeners
        binding.btnLoc1.setOnCheckedChangeListener { _, isChecked ->
            if (!programmaticClickChange) {
                // Only a user action reaches here, because programmatic unchecks are filtered out
                // above.
                if (!isChecked) {
                    location = null
                } else {
                    location = "us"
                    // Example: with "us" checked, tapping the second toggle sets location to "ca".
                    // setChecked(2) then unchecks the first toggle with the flag raised, so its
                    // listener does not reset location to null.
                    setChecked(1)
                }
            }
        }

        binding.btnLoc2.setOnCheckedChangeListener { _, isChecked ->
            if (!programmaticClickChange) {
                if (!isChecked) {
                    location = null
                } else {
                    location = "ca"
                    setChecked(2)
                }
            }
        }

        binding.btnLoc3.setOnCheckedChangeListener { _, isChecked ->
            if (!programmaticClickChange) {
                if (!isChecked) {
                    location = null
                } else {
                    location = "au"
                    setChecked(3)
                }
            }
        }

        binding.btnLoc4.setOnCheckedChangeListener { _, isChecked ->
            if (!programmaticClickChange) {
                if (!isChecked) {
                    location = null
                } else {
                    location = "digital"
                    setChecked(4)
                }
            }
        }

        binding.signUp.setOnClickListener {
            navigateToWebView()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stop media player when fragment is paused
        binding.backgroundVideoView.destroyMediaPlayer()
    }

    /**
     * Indices 1 to 4 map to btnLoc1 to btnLoc4; any other index changes nothing.
     */
    private fun setChecked(index: Int) {
        when (index) {
            1 -> {
                // Without this flag, each uncheck below would fire its listener with isChecked
                // false and wipe the location that was just chosen.
                programmaticClickChange = true
                binding.btnLoc2.isChecked = false
                binding.btnLoc3.isChecked = false
                binding.btnLoc4.isChecked = false
                programmaticClickChange = false
            }

            2 -> {
                programmaticClickChange = true
                binding.btnLoc1.isChecked = false
                binding.btnLoc3.isChecked = false
                binding.btnLoc4.isChecked = false
                programmaticClickChange = false
            }

            3 -> {
                programmaticClickChange = true
                binding.btnLoc1.isChecked = false
                binding.btnLoc2.isChecked = false
                binding.btnLoc4.isChecked = false
                programmaticClickChange = false
            }

            4 -> {
                programmaticClickChange = true
                binding.btnLoc1.isChecked = false
                binding.btnLoc2.isChecked = false
                binding.btnLoc3.isChecked = false
                programmaticClickChange = false
            }
        }
    }


    private fun navigateToWebView() {

    }
}
