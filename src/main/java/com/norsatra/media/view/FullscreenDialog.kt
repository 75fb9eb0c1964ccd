/*
 * Full-screen, untitled dialog whose back press first lets the fragment close its fullscreen mode
 * while the shared flag is set.
 */
package com.norsatra.media.view

import android.app.Dialog

import androidx.fragment.app.FragmentActivity

class FullscreenDialog(private val fragment: MediaDetailFragment,activity:FragmentActivity) : Dialog(
    activity,
    android.R.style.Theme_Black_NoTitleBar_Fullscreen
) {
    override fun onBackPressed() {
        if (MediaDetailFragment.fullscreen) {
            fragment.closeFullscreenDialog()
        }
        // Default back handling still runs afterwards, so a cancelable dialog is cancelled in both
        // cases.
        super.onBackPressed()
    }
}
