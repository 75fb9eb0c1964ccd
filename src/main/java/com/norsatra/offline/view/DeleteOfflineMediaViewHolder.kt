/*
 * Header card for the offline list that shows free internal storage and, when tapped, asks for
 * confirmation before calling onDeleteAllSelected. The storage text is read once, when the holder
 * is built, and nothing rebinds it later. Deletion runs only from the dialog's positive button.
 */
package com.norsatra.offline.view

import androidx.recyclerview.widget.RecyclerView
import com.norsatra.R
import com.norsatra.databinding.ViewCardDeleteOfflineMediaBinding
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.StorageUtils
import com.norsatra.sdk.utils.showCustomDialog

class DeleteOfflineMediaViewHolder(
        val binding: ViewCardDeleteOfflineMediaBinding,
        val onDeleteAllSelected: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val availableSize: String = StorageUtils.getAvailableInternalMemorySize()

        binding.textTotalSpaceView.text = binding.root.context.getString(R.string.text_offline_available_space, availableSize)
        binding.cardView.setOnClickListener {
            showDialog()
        }
    }

    private fun showDialog() {
        binding.root.context?.let { context ->
            val title = binding.root.context.getString(R.string.text_delete_all_dialog_title)
            val description = binding.root.context.getString(R.string.text_delete_all_media_question)
            val positiveText = binding.root.context.resources.getString(android.R.string.ok)
            val negativeText = binding.root.context.resources.getString(android.R.string.cancel)

            context.showCustomDialog(title, description, positiveText, negativeText, true, true, true, callback = object : DialogButtonCallback {
                override fun onPositiveClick() {
                    super.onPositiveClick()
                    // Only the positive button reaches the delete-all callback, because no other
                    // button handler is overridden here.
                    onDeleteAllSelected()
                }
            })
        }
    }
}
