/*
 * Gson-mapped wrapper holding the category list from the JSON "categories" field.
 */
package com.norsatra.sdk.category.api.model

import com.norsatra.sdk.category.Category
import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
    @SerializedName("categories")
    var categories: List<Category>
)
