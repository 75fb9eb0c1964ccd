/*
 * Room type converters that store a category's children and its categorized response as JSON
 * strings and read them back with Gson.
 */
package com.norsatra.sdk.category

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norsatra.sdk.category.api.model.CategorizedResponse

class CategoryTypeConverter {
    /**
     * A null list is written as the JSON text null, which reads back as null.
     */
    @TypeConverter
    fun fromCategoryListToString(list: List<Category>?): String? = Gson().toJson(list)

    /**
     * The TypeToken keeps the element type, so Gson builds Category objects rather than maps.
     */
    @TypeConverter
    fun fromStringToCategoryList(value: String?): List<Category>? =
        Gson().fromJson(value, object : TypeToken<List<Category>>() {}.type)

    @TypeConverter
    fun fromCategorizedToString(categorized: CategorizedResponse?): String? = Gson().toJson(categorized)

    @TypeConverter
    fun fromStringToCategorized(value: String?): CategorizedResponse? =
        Gson().fromJson(value, CategorizedResponse::class.java)
}
