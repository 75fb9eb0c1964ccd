/*
 * Lets Room store product items, subscription items, config and lists of home-screen filters as
 * JSON text columns. Each pair of methods turns one type into a string and back through a new Gson
 * instance.
 */
package com.norsatra.sdk.user.entity

import androidx.room.TypeConverter
import com.norsatra.sdk.config.Config
import com.norsatra.sdk.filters.entity.HomeScreenFilter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class UserTypeConverter {

    @TypeConverter
    fun fromStringToProductItems(value: String): ProductItems {
        return Gson().fromJson(value, ProductItems::class.java)
    }

    @TypeConverter
    fun fromProductItemsToString(productItems: ProductItems): String {
        return Gson().toJson(productItems)
    }

    @TypeConverter
    fun fromStringToSubscriptionItems(value: String): SubscriptionItems {
        return Gson().fromJson(value, SubscriptionItems::class.java)
    }

    @TypeConverter
    fun fromSubscriptionItemsToString(subscriptionItems: SubscriptionItems?): String {
        return Gson().toJson(subscriptionItems)
    }

    @TypeConverter
    fun fromStringToConfig(value: String): Config {
        return Gson().fromJson(value, Config::class.java)
    }

    @TypeConverter
    fun fromConfigToString(config: Config): String {
        return Gson().toJson(config)
    }

    @TypeConverter
    fun fromStringToHomeScreenFilters(value: String?): ArrayList<HomeScreenFilter?>? {
        // A null column stays null instead of being handed to Gson.
        if (value == null) {
            return null
        }
        // A TypeToken is needed because the list's element type is erased at runtime. Given only
        // ArrayList, Gson would build generic maps instead of HomeScreenFilter objects.
        val listType: Type = object : TypeToken<ArrayList<HomeScreenFilter?>?>() {}.getType()
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromHomeScreenFiltersToString(homeScreenFilters: ArrayList<HomeScreenFilter>?): String? {
        // A null list maps to a null column and back, so the round trip keeps null distinct from
        // an empty list, which is stored as [].
        return if (homeScreenFilters == null) {
            null
        } else Gson().toJson(homeScreenFilters)
    }
}
