/*
 * Binds one category row. It picks the category image size based on the physical screen size,
 * loads it with Coil, and reports row clicks to the selection callback.
 */
package com.norsatra.categories.view.adapter

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.norsatra.databinding.ViewListItemCategoryBinding
import com.norsatra.extensions.getScreenSizeInches
import com.norsatra.sdk.category.Category

internal class CategoryViewHolder(
    val binding: ViewListItemCategoryBinding,
    val onCategorySelected: (Category) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun setCategory(category: Category) {
        binding.category = category
        try {
            var showart: String? = null
            val inchSize = getScreenSizeInches(binding.root.context)
            // For example, a 6.7-inch screen loads image.small, while a 6.1-inch screen loads
            // image.thumbnail.
            if (inchSize >= 6.5f) {
                Log.i("CategoriesAdapter", "// 6.5-inch device or bigger")
                showart = category.image?.small
            } else {
                //Smaller device
                showart = category.image?.thumbnail
                Log.i("CategoriesAdapter", "Smaller device")
            }
            binding.coverImage.load(showart)
        } catch (ex: Exception) {
            ex.printStackTrace()
            binding.coverImage.load(category.image?.thumbnail)
        }

        // The listener is set on every bind, so a recycled row reports the category it currently
        // shows.
        binding.root.setOnClickListener {
            onCategorySelected.invoke(category)
        }
    }


}
