/*
 * Displays a web page in a WebView, taking the screen title and the address from the fragment
 * arguments under EXTRA_TITLE and EXTRA_URL; whoever creates the fragment must set both.
 */
package com.norsatra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentWebViewCommonBinding

class CommonWebViewFragment : BaseFragment() {
    lateinit var binding: FragmentWebViewCommonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewCommonBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpContainerView(
            arguments!!.getString(EXTRA_TITLE),
            true,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            false
        )
        val url = arguments!!.getString(EXTRA_URL)
        binding.lifecycleOwner = viewLifecycleOwner
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.webView1.webViewClient = WebViewClient()
        binding.webView1.settings.javaScriptEnabled = true
        binding.webView1.canGoBack()
        // loadUrl is the last step, after the client and settings are in place, so they apply to
        // the first page.
        binding.webView1.loadUrl(url!!)
    }

    companion object {
        const val TAG = "web_view"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_URL = "EXTRA_URL"
    }
}
