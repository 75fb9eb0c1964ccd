/*
 * Row holder that binds one item into a data-binding layout and attaches a click listener that
 * calls back with that item.
 */
package com.norsatra.utils

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<T : Any>(val binding: ViewDataBinding, private val clickHandler: ((T) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T,clickViewId : Int? = null) {
        // 25 is the generated binding variable id of the layout's "item" variable
        binding.setVariable(25, item)
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show its previous item.
        binding.executePendingBindings()

        clickHandler?.let { clickHandler ->
            if (clickViewId != null){
                // If the id is not in this layout, findViewById returns null and no listener is
                // attached.
                binding.root.findViewById<View>(clickViewId)?.setOnClickListener { clickHandler(item) }
            } else {
                binding.root.setOnClickListener { clickHandler(item) }
            }
        }

    }
}
