/*
 * Shows in a WebView the page whose address comes in the fragment arguments, and signals a shared
 * navigation view model to go to login once a certain page finishes loading. The activity finds
 * this fragment by TAG and calls the two back methods, so the back key steps through web history
 * before leaving. A main-thread handler holds the delayed login signal until the view is
 * destroyed.
 */
package com.norsatra.live.livestreamdetail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norsatra.live.databinding.FragmentWebViewBinding
import com.norsatra.live.livestreamdetail.viewmodel.NavigationViewModel
import com.norsatra.sdk.IVSDK

internal class WebViewFragment : Fragment() {

    companion object {
        const val TAG = "web_view"
        const val EXTRA_URL = "EXTRA_URL"
    }

    /**
     * Scoped to the activity, so whatever observes this model there receives the login signal.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    private val handler = Handler(Looper.getMainLooper())

    lateinit var binding: FragmentWebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        IVSDK.analyticsLogger.trackScreenView("WebViewScreen")
        binding = FragmentWebViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold EXTRA_URL; the two non-null assertions throw if the arguments or
        // the URL are missing.
        val url = arguments!!.getString(EXTRA_URL)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.webView1.webViewClient = WebViewClient()
        // this will enable the javascript settings, it can also allow xss vulnerabilities
        // if web-page is changed, make sure that xss vulnerabilities are handled
        binding.webView1.settings.javaScriptEnabled = true
        // This client replaces the plain one set above, so only this one is used.
        binding.webView1.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.i("WebViewFragment", "onPageFinished")
                // The match is on a substring, so the same address followed by query parameters
                // still matches.
                if (url != null && url.contains("https://www.vendor.example/accounts/thank_you")){
                    // navigate to login
                    handler.postDelayed(
                        {
                            navigationViewModel.triggerNavigateToLogin()
                            // value can be tuned. Currently it's 2 seconds
                        }, 2000
                    )

                }
            }
        }

        binding.webView1.canGoBack()

        binding.webView1.loadUrl(url!!)
    }

    override fun onDestroyView() {
        // Clearing pending callbacks keeps the delayed login signal from running after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Reads the lateinit binding, so calling this before onCreateView throws.
     */
    fun checkwebViewCanGoBack() : Boolean {
        return binding.webView1.canGoBack()
    }

    fun makeWebViewGoBack(){
        binding.webView1.goBack()
    }
}
