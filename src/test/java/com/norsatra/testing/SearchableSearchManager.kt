package com.norsatra.testing

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSearchManager
import org.xmlpull.v1.XmlPullParser

/**
 * Robolectric's search manager knows no searchable activities. Like the platform's search service, this
 * one reads an activity's searchable configuration from its manifest meta-data (android.app.searchable),
 * so a SearchView given it sends the ACTION_SEARCH intent to that activity.
 */
@Implements(SearchManager::class)
class SearchableSearchManager : ShadowSearchManager() {
    @Implementation
    override fun getSearchableInfo(componentName: ComponentName): SearchableInfo? {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = context.packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        val xml = activity.loadXmlMetaData(context.packageManager, "android.app.searchable") ?: return null
        val read = SearchableInfo::class.java.getDeclaredMethod(
            "getActivityMetaData", Context::class.java, XmlPullParser::class.java, ComponentName::class.java
        )
        read.isAccessible = true
        return xml.use { read.invoke(null, context, it, componentName) as SearchableInfo? }
    }
}
