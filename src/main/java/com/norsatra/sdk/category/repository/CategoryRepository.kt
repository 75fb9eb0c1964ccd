/*
 * Contract for reading categories and their items, pairing suspend calls that wrap the outcome in
 * IVResult with LiveData streams for observing.
 */
package com.norsatra.sdk.category.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.category.Category
import com.norsatra.sdk.category.Caterizable

interface CategoryRepository {
    suspend fun getCategories(): IVResult<List<Category>>
    fun getCategoriesAsLiveData(): LiveData<List<Category>>
    suspend fun getCategoryById(id: Long, isFilter: Boolean): IVResult<Category>
    fun getCategoryByIdAsLiveData(id: Long, isFilter: Boolean): LiveData<Category>
    fun getCategoryItemsAsLiveData(id: Long): LiveData<List<Caterizable>>
    suspend fun getCategoryItems(id: Long): IVResult<List<Caterizable>>
}
