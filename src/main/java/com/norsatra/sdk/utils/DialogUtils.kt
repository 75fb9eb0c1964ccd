/*
 * Builds an AlertDialog from an inflated custom layout, filling its title, message and up to three
 * labelled buttons plus a close icon, each hidden unless its flag is set. Every click routes to
 * the matching DialogButtonCallback method, and the close icon reports as a negative click. The
 * returned dialog is shown only when isShowAutomatically is true; otherwise the caller shows and
 * dismisses it.
 */
package com.norsatra.sdk.utils

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.norsatra.sdk.R

fun Context.showCustomDialog(
    title: String,
    message: Any,
    positiveButtonText: String = "",
    negativeButtonText: String = "",
    isPosButtonVisible: Boolean = false,
    isNegButtonVisible: Boolean = false,
    isCancelable: Boolean = true,
    callback: DialogButtonCallback? = null,
    neutralButtonText: String = "",
    isNeutralButtonVisible: Boolean = false,
    isCloseButtonVisible: Boolean = false,
    isShowAutomatically: Boolean = true
): AlertDialog {
    // Declared before the listeners so they capture it; it is assigned at create time, before any
    // click can run.
    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this)
    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(R.layout.custom_dialog_layout, null)
    builder.setView(view)
    builder.setCancelable(isCancelable)

    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
    tvTitle.text = title

    val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
    // Only String and Spannable messages are set; any other type leaves the description as the
    // layout gives it.
    when (message) {
        is String -> {
            tvDescription.text = message
        }

        is Spannable -> {
            tvDescription.text = message
        }
    }

    val positiveButton = view.findViewById<Button>(R.id.positiveButton)
    positiveButton.text = positiveButtonText
    positiveButton.visibility = if (isPosButtonVisible) View.VISIBLE else View.GONE
    positiveButton.setOnClickListener {
        // The same flag that auto-shows the dialog also makes each button dismiss it before the
        // callback runs.
        if (isShowAutomatically) dialog?.dismiss()
        callback?.onPositiveClick()
    }

    val negativeButton = view.findViewById<Button>(R.id.negetiveButton)
    negativeButton.text = negativeButtonText
    negativeButton.visibility = if (isNegButtonVisible) View.VISIBLE else View.GONE
    negativeButton.setOnClickListener {
        if (isShowAutomatically) dialog?.dismiss()
        callback?.onNegativeClick()
    }

    val neutralButton = view.findViewById<Button>(R.id.neutralButton)
    neutralButton.text = neutralButtonText
    neutralButton.visibility = if (isNeutralButtonVisible) View.VISIBLE else View.GONE
    neutralButton.setOnClickListener {
        if (isShowAutomatically) dialog?.dismiss()
        callback?.onNeutralClick()
    }

    val closeButton = view.findViewById<ImageView>(R.id.imageButtonClose)
    closeButton.visibility = if (!isCloseButtonVisible) View.GONE else View.VISIBLE
    closeButton.setOnClickListener {
        if (isShowAutomatically) dialog?.dismiss()
        // Closing through the icon is reported as a negative choice.
        callback?.onNegativeClick()
    }

    dialog = builder.create()
    if (isShowAutomatically) {
        dialog.show()
    }
    return dialog
}
