/*
 * Resolves one redirect hop for a URL off the main thread. start queues the task, and
 * doInBackground sends a request carrying a bearer token and reads the Location header.
 * onPostExecute then passes the result to the callback on the main thread. If there is no redirect
 * or the request fails, the callback gets the original URL.
 */
package com.norsatra.sdk.utils

import android.os.AsyncTask
import com.norsatra.sdk.IVAuthenticator
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class GetUrlRedirectTask(private val onRedirectSuccess: (String) -> Unit) : AsyncTask<String, Void, String>() {

    companion object {

        /**
         * A null URL is dropped at once, so the callback is never invoked for it.
         */
        fun start(originalUrl: String?, onSuccess: (String) -> Unit) {
            if (originalUrl == null) return
            GetUrlRedirectTask(onSuccess).execute(originalUrl)
        }
    }

    override fun doInBackground(vararg originalUrls: String?): String? {
        val originalUrl = originalUrls[0]
        var finalUrl: String? = originalUrl
        try {
            val url = URL(originalUrl)
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer ${IVAuthenticator.getCurrentUserToken()}")
            // Redirects are not followed, so the Location header read below belongs to the first
            // response rather than to the redirect target.
            connection.instanceFollowRedirects = false
            val location = try {
                connection.getHeaderField("Location")
            } finally {
                // Disconnect runs even if reading the header throws, so the connection is released
                // before the exception reaches the catch blocks.
                connection.disconnect()
            }
            if (location != null) {
                finalUrl = location
            }
        } catch (mue: MalformedURLException) {
            mue.printStackTrace()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }

        return finalUrl
    }

    override fun onPostExecute(finalUrl: String) {
        super.onPostExecute(finalUrl)
        onRedirectSuccess(finalUrl)
    }
}
