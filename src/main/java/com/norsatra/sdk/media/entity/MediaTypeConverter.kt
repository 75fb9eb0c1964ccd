/*
 * Lets Room store media enums and nested objects in single text columns. MediaType maps through
 * its value field. Every other type is written as JSON by Gson and parsed back from it, with one
 * pair of methods per type that Room picks by parameter and return type. Each call builds its own
 * Gson, so the converters share no state.
 */
package com.norsatra.sdk.media.entity

import androidx.room.TypeConverter
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.ratings.entity.Rating
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Converts media related values to and from strings, using JSON for structured data.
 */
class MediaTypeConverter {
    @TypeConverter
    fun fromMediaTypeToString(mediaType: MediaType?) = mediaType?.value

    /**
     * Returns the first MediaType whose value equals the string, and null when no constant matches
     * it.
     */
    @TypeConverter
    fun fromStringToMediaType(value: String?) = MediaType.values().find { it.value == value }

    @TypeConverter
    fun fromStringToMediaInstance(value: String?): MediaInstance? {
        // A null string gives null, because Gson's fromJson returns null for null input.
        return Gson().fromJson(value, MediaInstance::class.java)
    }

    @TypeConverter
    fun fromMediaInstanceToString(mediaInstance: MediaInstance?): String {
        // A null object becomes the JSON text null, which fromStringToMediaInstance reads back as
        // null.
        return Gson().toJson(mediaInstance)
    }

    @TypeConverter
    fun fromStringToMediaStreamInfo(value: String?): MediaStreamInfo? {
        return Gson().fromJson(value, MediaStreamInfo::class.java)
    }

    @TypeConverter
    fun fromMediaStreamInfoToString(mediaStreamInfo: MediaStreamInfo?): String {
        return Gson().toJson(mediaStreamInfo)
    }

    @TypeConverter
    fun fromStringToMediaInstanceList(value: String?): List<MediaInstance>? {
        // The anonymous TypeToken subclass keeps the List element type that erasure would drop, so
        // Gson builds MediaInstance objects instead of generic maps.
        val listType = object : TypeToken<List<MediaInstance>>() {

        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromMediaInstanceList(list: List<MediaInstance>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromStringToProductList(value: String?): List<Product>? {
        val listType = object : TypeToken<List<Product>>() {

        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromProductList(list: List<Product>?): String {
        // Products are stored whole as JSON, and on reading, Gson skips any stored key the class
        // no longer has.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromStringToMediaViewingInfo(value: String?): MediaViewingInfo? {
        return Gson().fromJson(value, MediaViewingInfo::class.java)
    }

    @TypeConverter
    fun fromMediaViewingInfoToString(mediaViewingInfo: MediaViewingInfo?): String {
        return Gson().toJson(mediaViewingInfo)
    }

    @TypeConverter
    fun fromStringToLiveStreamData(value: String?): LiveStreamData? {
        return Gson().fromJson(value, LiveStreamData::class.java)
    }

    @TypeConverter
    fun fromLiveStreamDataToString(liveStreamData: LiveStreamData?): String {
        return Gson().toJson(liveStreamData)
    }

    @TypeConverter
    fun fromStringToRating(value: String?): Rating? {
        // Rating, AssociatedProduct and AssociatedMedia use the same Gson round trip, so their
        // stored JSON follows their own field names and annotations.
        return Gson().fromJson(value, Rating::class.java)
    }

    @TypeConverter
    fun fromRatingToString(rating: Rating?): String {
        return Gson().toJson(rating)
    }

    @TypeConverter
    fun fromStringToAssociatedProductList(value: String?): List<AssociatedProduct>? {
        val listType = object : TypeToken<List<AssociatedProduct>>() {

        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromAssociatedProductList(list: List<AssociatedProduct>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromStringToAssociatedProduct(value: String?): AssociatedProduct? {
        return Gson().fromJson(value, AssociatedProduct::class.java)
    }

    @TypeConverter
    fun fromAssociatedProductToString(associatedProduct: AssociatedProduct?): String {
        return Gson().toJson(associatedProduct)
    }

    @TypeConverter
    fun fromStringToAssociatedMediaList(value: String?): List<AssociatedMedia>? {
        // As with the other list readers, the TypeToken supplies the element type, so the list
        // holds AssociatedMedia objects.
        val listType = object : TypeToken<List<AssociatedMedia>>() {

        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromAssociatedMediaList(list: List<AssociatedMedia>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromStringToAssociatedMedia(value: String?): AssociatedMedia? {
        return Gson().fromJson(value, AssociatedMedia::class.java)
    }

    @TypeConverter
    fun fromAssociatedMediaToString(associatedMedia: AssociatedMedia?): String {
        return Gson().toJson(associatedMedia)
    }
}
