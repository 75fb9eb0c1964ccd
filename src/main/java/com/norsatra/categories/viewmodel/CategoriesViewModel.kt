package com.norsatra.categories.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.category.Category
import com.norsatra.sdk.category.repository.CategoryRepository

class CategoriesViewModel(private val categoryRepository: CategoryRepository) : BaseViewModel() {

    fun getCategories(): LiveData<List<Category>> = categoryRepository.getCategoriesAsLiveData()

    /**
     * The children of the category with this id; a category without children gives an empty list.
     */
    fun getChildCategories(id: Long): LiveData<List<Category>> =
        Transformations.map(categoryRepository.getCategoryByIdAsLiveData(id, false)) { it.children ?: emptyList() }

    /**
     * With showOnlyNewContent the category is fetched with the selected category filters applied.
     * Null when the request fails.
     */
    suspend fun getCategoryById(id: Long, showOnlyNewContent: Boolean): Category? =
        categoryRepository.getCategoryById(id, showOnlyNewContent).data
}
