package com.norsatra.sdk.utils

import android.content.Context
import android.net.ConnectivityManager

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.R
import com.norsatra.sdk.category.Category
import com.norsatra.sdk.category.Caterizable
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.GroupDownloadStatus
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product

import kotlin.math.roundToInt

import retrofit2.Response

/** Simply check if there is an available network connection with internet or not*/
fun Context.isNetworkAvailable(): Boolean {
    // Returns false when there is no active network.
    val conManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = conManager.activeNetworkInfo
    return (networkInfo != null && networkInfo.isConnected)
}

/** used to get the error that is sent from the server if the result is not successful*/
internal fun <T> Response<T>.getError() =
    Error("HTTP Response Code: ${code()} - Message: ${message()} - Error Body: ${errorBody()?.string()}")

/** used to update the download button rely on the operations provided from the ui*/
fun SwitchCompat.updateDownloadView(download: Download?) {
    if (download == null) {
        resetDownloadView()
    } else {
        val state = download.state
        val progress = download.progress
        // The switch is on for both DOWNLOADING and DOWNLOADED. Only UNAVAILABLE turns it off.
        isChecked = state != DownloadStatus.UNAVAILABLE
        // This when is exhaustive over DownloadStatus, so adding a status forces a new branch
        // here.
        text = when (state) {
            DownloadStatus.UNAVAILABLE -> "Download"
            // The progress is rounded to a whole percent, for example 42.6 shows as "43%
            // Downloaded".
            DownloadStatus.DOWNLOADING -> "${progress.roundToInt()}% Downloaded"
            DownloadStatus.DOWNLOADED -> "Offline Mode"
        }
    }
}

/** used to reset the download button */
fun SwitchCompat.resetDownloadView() {
    isChecked = false
    text = "Download"
}

/** used to update the download button rely on providing the group downloads ONLY */
fun SwitchCompat.updateDownloadView(downloadStatus: GroupDownloadStatus) {
    val status = downloadStatus.status
    isChecked = status != DownloadStatus.UNAVAILABLE
    text = when (status) {
        DownloadStatus.UNAVAILABLE -> "Download"
        // This shows the item count, not a percentage, for example 3 of 10 finished shows "3/10
        // Downloaded".
        DownloadStatus.DOWNLOADING -> "${downloadStatus.currentDownloaded}/${downloadStatus.total} Downloaded"
        DownloadStatus.DOWNLOADED -> "Offline Mode"
    }
}

/** used to update the text of the download button rely on providing the group downloads ONLY */
fun SwitchCompat.updateDownloadText(downloadStatus: GroupDownloadStatus) {
    // Only the label changes here. The checked state is left untouched.
    val status = downloadStatus.status
    text = when (status) {
        DownloadStatus.UNAVAILABLE -> "Download"
        DownloadStatus.DOWNLOADING -> "${downloadStatus.currentDownloaded}/${downloadStatus.total} Downloaded"
        DownloadStatus.DOWNLOADED -> "Offline Mode"
    }
}

/** This function is used to add a line divider in the RecyclerView items. */
fun RecyclerView.addLineDivider(context: Context?) {
    // A null context adds no divider.
    context?.let {
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, no decoration is added at all, not even the default
        // divider.
        ContextCompat.getDrawable(context, R.drawable.horizontal_list_divider_colored)
            ?.let {
                itemDecoration.setDrawable(it)
                addItemDecoration(itemDecoration)
            }
    }
}

/**
 * The error is built for every response, including successful ones, so callers must decide by
 * status, not by whether an error is present. Reading errorBody consumes it.
 */
internal fun <T> Response<T>.toIVResult(): IVResult<T> = IVResult(
    body(),
    if (isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR,
    getError(),
)

/** Used to check whether the category has subcategories
 * @param this
 * @return true if this category has subcategories, otherwise false
 */
fun Category.hasSubCategories(): Boolean {
    // A null list and an empty list both count as having no subcategories.
    return !children.isNullOrEmpty()
}

/** Used to get the subcategories of the category
 * @param this
 * @return List<Category> the list of the subcategories of this category,
 * otherwise an empty list. Note: you should check first with [hasSubCategories]
 */
fun Category.getSubCategories(): List<Category> {
    return children ?: emptyList()
}

/** Used to get the content of the category
 * @param this
 * @return List<Caterizable> the list of the content of this category,
 * otherwise an empty list. Note that you can filter them by (Media/Product) item type
 */
fun Category.getContent(): List<Caterizable> {
    return categorized?.items ?: emptyList()
}

/**
 * Items whose itemType is not exactly "media" are dropped, and the order is kept.
 */
fun List<Caterizable>.filterToMediaOnly(): List<Media> =
    filter { it.itemType == "media" }.map { it.mediaItem }

/**
 * Items whose itemType is not exactly "product" are dropped, and the order is kept.
 */
fun List<Caterizable>.filterToProductOnly(): List<Product> =
    filter { it.itemType == "product" }.map { it.productItem }
