/*
 * Shows a list of categories as rows. Each row is bound through CategoryViewHolder, which calls
 * onCategorySelected when the row is clicked.
 */
package com.norsatra.categories.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsatra.databinding.ViewListItemCategoryBinding
import com.norsatra.sdk.category.Category

internal class CategoriesAdapter(var onCategorySelected: (Category) -> Unit) :
    RecyclerView.Adapter<CategoryViewHolder>() {

    private var categories: List<Category> = emptyList()

    fun setCategories(categories: List<Category>) {
        this.categories = categories
        // Replaces the whole list and redraws every row, without computing which items changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ViewListItemCategoryBinding.inflate(LayoutInflater.from(parent.context))
        // Every holder shares the adapter's callback as it is when the holder is created. Because
        // the property is a var, reassigning it later does not reach holders that already exist.
        return CategoryViewHolder(binding, onCategorySelected)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.setCategory(category)
    }

}
