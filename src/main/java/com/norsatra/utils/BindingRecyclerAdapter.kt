/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and hands each
 * item to a BindingViewHolder, which sets it into the layout and wires the optional click handler.
 */
package com.norsatra.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * clickViewId picks a child view to receive clicks; when it is null the whole row is clickable.
 */
open class BindingRecyclerAdapter<T : Any, V : ViewDataBinding>(
    private val items: List<T>,
    @LayoutRes private val layoutId : Int,
    private val clickHandler: ((T) -> Unit)?,
    private val clickViewId : Int? = null
) : RecyclerView.Adapter<BindingViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        val binding = DataBindingUtil.inflate<V>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BindingViewHolder(binding, clickHandler)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        holder.bind(items[position], clickViewId)
    }

    override fun getItemCount() = items.size
}
