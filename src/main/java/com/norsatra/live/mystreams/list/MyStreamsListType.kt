/*
 * Stream categories, each carrying the string resource shown as its row title.
 */
package com.norsatra.live.mystreams.list

import androidx.annotation.StringRes
import com.norsatra.live.R

internal enum class MyStreamsListType(@StringRes val titleId:Int){
    UPCOMING(R.string.upcoming_live_classes),
    ATTENDED(R.string.attended_live_classes)
}
