/*
 * Converts between JSON text and feature flag lists with Gson, using a TypeToken so the list's
 * element type is kept.
 */
package com.norsatra.sdk.featureflags.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FeatureFlagConverter {
    fun fromStringToFeatureFlagList(value: String?): List<FeatureFlag>? {
        val listType = object : TypeToken<List<FeatureFlag>>() {}.type
        return Gson().fromJson(value, listType)
    }

    fun fromFeatureFlagList(list: List<FeatureFlag>?): String? {
        return Gson().toJson(list)
    }
}
