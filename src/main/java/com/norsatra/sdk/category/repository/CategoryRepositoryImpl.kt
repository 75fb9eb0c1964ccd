/*
 * Fetches the category list, a single category and a category's items from CategoryApi, and wraps
 * each HTTP response in an IVResult. A successful response yields the body with SUCCESSFUL status;
 * otherwise the result carries the extracted error with ERROR status. Each suspend fetch has a
 * LiveData counterpart that runs it in a coroutine with IVSDKErrorHandler as context and emits
 * only when the result reports success. FilterDao is read only when a single category is requested
 * with isFilter set.
 */
package com.norsatra.sdk.category.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.category.Category
import com.norsatra.sdk.category.Caterizable
import com.norsatra.sdk.category.api.CategoryApi
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.utils.getError

class CategoryRepositoryImpl(val api: CategoryApi, private val filterDao: FilterDao) : CategoryRepository {

    override suspend fun getCategories(): IVResult<List<Category>> {
        val response = api.getBaseCategories()
        val result: IVResult<List<Category>> = if (response.isSuccessful) {
            // A successful response with no body becomes an empty list, not null data.
            IVResult(response.body()?.categories ?: emptyList(), IVResultStatus.SUCCESSFUL, null)
        } else {
            IVResult(null, IVResultStatus.ERROR, response.getError())
        }

        return result
    }

    /**
     * When isFilter is false, the DAO is not queried and an empty string is sent; selected ids 3
     * and 7 become "3, 7", because joinToString separates with ", ".
     */
    override suspend fun getCategoryById(id: Long, isFilter: Boolean): IVResult<Category> {
        // When filtering, the selected filter ids are sent as a comma-separated list
        val response = api.getCategory(id, if (isFilter) filterDao.getCategorySelectedFilters().map { it.id }.joinToString() else "")

        return if (response.isSuccessful) {
            IVResult(response.body(), IVResultStatus.SUCCESSFUL, null)
        } else {
            IVResult(null, IVResultStatus.ERROR, response.getError())
        }
    }

    override suspend fun getCategoryItems(id: Long): IVResult<List<Caterizable>> {
        val response = api.getCategoryItems(id)

        return if (response.isSuccessful) {
            // Unlike getCategories, a missing body leaves data null even on success.
            IVResult(response.body()?.items, IVResultStatus.SUCCESSFUL, null)
        } else {
            IVResult(null, IVResultStatus.ERROR, response.getError())
        }
    }

    override fun getCategoriesAsLiveData(): LiveData<List<Category>> = liveData(IVSDKErrorHandler) {
        val result = getCategories()

        if (result.isSuccessful) {
            emit(result.data ?: emptyList())
        }
    }

    override fun getCategoryByIdAsLiveData(id: Long, isFilter: Boolean): LiveData<Category> = liveData(IVSDKErrorHandler) {
        val result = getCategoryById(id, isFilter)

        if (result.isSuccessful) {
            // A successful result with null data emits nothing, so observers receive no value.
            result.data?.let { emit(it) }
        }
    }

    override fun getCategoryItemsAsLiveData(id: Long): LiveData<List<Caterizable>> = liveData(IVSDKErrorHandler) {
        val result = getCategoryItems(id)

        if (result.isSuccessful) {
            result.data?.let { emit(it) }
        }
    }
}
