/*
 * Opens the Zendesk help center, with articles filtered by labels from resources. Any request
 * filed there is tagged with platform, SDK, app version and app name.
 */
package com.norsatra.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.norsatra.R
import zendesk.commonui.UiConfig
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.HelpCenterUiConfig
import zendesk.support.request.RequestUiConfig

object ZendeskUtil {
    private fun getTags(context: Context): List<String> {
        val tags: MutableList<String> = ArrayList()
        tags.add("Android")
        tags.add("SDK:3.0.2")
        try {
            // The version name comes from this package's PackageInfo. If the lookup fails, a bare
            // "Game:" tag is added, so the list still has four tags.
            var version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            version = "Game:$version"
            tags.add(version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            tags.add("Game:")
        }
        tags.add("APP:norsatra")
        return tags
    }

    fun showContactCenter(context: Context) {
        val helpCenterIntent = getHelpCenterIntent(context)
        context.startActivity(helpCenterIntent)
    }

    fun getHelpCenterIntent(context: Context): Intent {
        val articleLabels: Array<String> = context.resources.getStringArray(R.array.zendesk_labels)
        // The same labels filter both this UI config and the activity builder. The request config
        // carries only the tags.
        val uiConfig: UiConfig = HelpCenterUiConfig.Builder()
            .withLabelNames(*articleLabels)
            .config()
        val requestConfig: UiConfig = RequestUiConfig.Builder().withTags(getTags(context)).config()
        return HelpCenterActivity.builder()
            .withLabelNames(*articleLabels)
            .intent(context, uiConfig, requestConfig)
    }
}
