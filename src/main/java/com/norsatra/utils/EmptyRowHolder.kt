/*
 * Holder for a row built from the home_list_empty_section_item layout; new inflates that layout
 * without a parent view and wraps the result.
 */
package com.norsatra.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.R

class EmptyRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    companion object {

        fun new(context: Context): EmptyRowHolder {

            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.home_list_empty_section_item, null)

            return EmptyRowHolder(view)
        }
    }
}
