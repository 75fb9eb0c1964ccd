/*
 * Opens a URL with an ACTION_VIEW intent, so the system picks an app, such as a browser, to handle
 * it.
 */
package com.norsatra.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.norsatra.R

object WebUtils {
    fun openLinkInBrowser(context: Context, url: String?) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            Toast.makeText(context,
                R.string.toast_msg_no_web_browser_found, Toast.LENGTH_SHORT).show()
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
