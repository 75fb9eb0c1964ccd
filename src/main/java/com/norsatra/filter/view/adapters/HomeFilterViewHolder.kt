/*
 * Holds the home screen's start row. The binding is used only in init, where a tap on its filter
 * button calls onStartSelected. The holder has no bind method, so nothing changes per position.
 */
package com.norsatra.filter.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.databinding.ViewHomeFilterBinding

class HomeFilterViewHolder(binding: ViewHomeFilterBinding,
                           onStartSelected: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun new(parent: ViewGroup, onStartSelected: () -> Unit): HomeFilterViewHolder {
            val binding =
                ViewHomeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeFilterViewHolder(binding, onStartSelected)
        }
    }

    init {
        binding.filterButton.setOnClickListener {
            onStartSelected()
        }
    }
}
