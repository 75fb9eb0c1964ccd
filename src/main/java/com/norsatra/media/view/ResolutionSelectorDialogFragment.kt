/*
 * Builds a dialog from a custom layout with a title, a single-choice list of resolutions and a
 * cancel button, and passes the user's choice back through the constructor callbacks.
 * onCreateDialog makes this fragment the list's click listener, so onItemClick maps a row position
 * back into the same resolution list the adapter was built from.
 */
package com.norsatra.media.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norsatra.R
import com.norsatra.sdk.download.StreamResolution

/**
 * Shows the resolutions as a single-choice list. Tapping a row reports that resolution and closes
 * the dialog. The defaults give the no-argument constructor that the system uses to recreate a
 * saved dialog; such a dialog has lost its callbacks and closes at once.
 */
class ResolutionSelectorDialogFragment(
    val onResolutionSelected: (StreamResolution) -> Unit = {},
    val onCancelSelected: (() -> Unit)? = null
) : DialogFragment(), AdapterView.OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }


    // The order here is the display order, and list positions index into it, so any entry added
    // here becomes a row with the matching position.
    private var resolution = mutableListOf(
        StreamResolution.RES_480P, StreamResolution.RES_720P
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an activity when the dialog is created, or this throws.
        val builder = AlertDialog.Builder(activity!!, R.style.IVMaterialThemeDialog)
        val dialogView = LayoutInflater.from(builder.context).inflate(R.layout.view_dialog_offline, null)
        val listView  = dialogView.findViewById<ListView>(R.id.list)

        listView.adapter = ArrayAdapter(
            builder.context,
            android.R.layout.simple_list_item_single_choice,
            resolution.map { it.value }
        )

        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.onItemClickListener = this
        builder.setView(dialogView)

        // setup header
        val title = dialogView.findViewById<TextView>(R.id.tvTitle)
        title.text = dialogView.context.resources.getString(R.string.dialog_choose_resolution_title)

        // setup the negative buttons
        val cancelButton = dialogView.findViewById<TextView>(R.id.negetiveButton)
        cancelButton.visibility = View.VISIBLE
        cancelButton.text = dialogView.context.getText(android.R.string.cancel)
        cancelButton.setOnClickListener {
            // The cancel callback is optional, but the dialog is dismissed either way.
            onCancelSelected.apply {
                if (this != null) {
                    invoke()
                }
            }
            dismiss()
        }

        val dialog = builder.create()
        return dialog
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        // The position is valid for this list because the adapter shows resolution mapped
        // one-to-one to its value strings, in the same order.
        onResolutionSelected(resolution[position])
        dismiss()
    }
}
