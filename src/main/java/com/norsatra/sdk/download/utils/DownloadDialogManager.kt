/*
 * Builds the download and delete confirmation dialogs. Each method reads its title and message
 * from string resources and takes button labels from the platform's OK/Cancel or Yes/No strings,
 * then hands them to showCustomDialog. Button presses reach the caller's lambdas only after the
 * callback's default handling runs. The single-download path chains into
 * FileStorageUtil.checkFileSize, which either runs the download callback or calls
 * showStorageSizeWarning from this same object.
 */
package com.norsatra.sdk.download.utils

import android.content.Context
import com.norsatra.sdk.R
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.showCustomDialog

object DownloadDialogManager {

    /**
     * fileSize is in bytes. Only the positive button leads toward a download, and
     * onReadyToDownload runs only after the free-space check passes.
     */
    fun showSingleDownloadDialog(context: Context, fileSize: Long, onReadyToDownload: () -> Unit) {
        val title = context.getString(R.string.dialog_download_warning_title)
        val message = context.getString(R.string.dialog_choose_resolution_message)
        val positiveButtonText = context.resources.getString(android.R.string.ok)
        val negativeButtonText = context.resources.getString(android.R.string.cancel)

        context.showCustomDialog(title, message, positiveButtonText, negativeButtonText, true, true, true, object : DialogButtonCallback {
            override fun onPositiveClick() {
                super.onPositiveClick()
                // checkFileSize turns bytes into whole megabytes by integer division and needs
                // strictly more free MB than that. For example, 524,288,000 bytes is 500 MB, so
                // with exactly 500 MB free the storage warning is shown instead of downloading.
                FileStorageUtil.checkFileSize(context, fileSize) { onReadyToDownload() }
            }
        })
    }

    /**
     * A positive press runs onDeleteSelected and a negative press runs onCancel. Each override
     * calls super first, so the default handling is kept.
     */
    fun showDeleteDownloadDialog(context: Context, onDeleteSelected: () -> Unit, onCancel: () -> Unit) {
        val title = context.getString(R.string.text_delete_dialog_title)
        val message = context.getString(R.string.text_delete_this_item_question)
        val positiveButtonText = context.resources.getString(android.R.string.ok)
        val negativeButtonText = context.resources.getString(android.R.string.cancel)
        context.showCustomDialog(title, message, positiveButtonText, negativeButtonText, true, true, true, object :
            DialogButtonCallback {
            override fun onPositiveClick() {
                super.onPositiveClick()
                onDeleteSelected()
            }

            override fun onNegativeClick() {
                super.onNegativeClick()
                onCancel()
            }
        })
    }

    /**
     * Follows the same flow as showDeleteDownloadDialog, but it is used for clearing playlist
     * media and labels its buttons Yes/No instead of OK/Cancel.
     */
    fun showDeletePlaylistsDownloadDialog(context: Context, onDeleteSelected: () -> Unit, onDismissSelected: () -> Unit) {
        val title = context.getString(R.string.text_delete_all_dialog_title)
        val message = context.getString(R.string.text_delete_all_playlist_media_question)
        val positiveButtonText = context.resources.getString(android.R.string.yes)
        val negativeButtonText = context.resources.getString(android.R.string.no)
        context.showCustomDialog(title, message, positiveButtonText, negativeButtonText, true, true, true, object :
            DialogButtonCallback {
            override fun onPositiveClick() {
                super.onPositiveClick()
                onDeleteSelected()
            }

            override fun onNegativeClick() {
                super.onNegativeClick()
                onDismissSelected()
            }
        })
    }

    /**
     * This dialog only informs the user. No callback object is passed, so no caller code runs when
     * the button is pressed.
     */
    fun showMediaCannotBeDeletedDialog(context: Context) {
        val title = context.getString(R.string.text_delete_media_in_playlist_title)
        val message = context.getString(R.string.text_delete_media_in_playlist_description)
        val positiveButtonText = context.resources.getString(android.R.string.ok)
        // The OK text is shown on the negative button; the positive button is hidden
        context.showCustomDialog(title, message, "", positiveButtonText, isPosButtonVisible = false, isNegButtonVisible = true)
    }

    /**
     * Reached from FileStorageUtil.checkFileSize when free internal memory is not greater than the
     * file size in MB. It passes only an OK label and no callback.
     */
    fun showStorageSizeWarning(context: Context) {
        val title = context.getString(R.string.dialog_storage_warning_title)
        val message = context.getString(R.string.dialog_storage_warning_media_message)
        val positiveButtonText = context.resources.getString(android.R.string.ok)
        context.showCustomDialog(title, message, positiveButtonText = positiveButtonText, isPosButtonVisible = true, isCancelable = true)
    }
}
