/*
 * Room type converters that store FavoriteInfo, BannerImage, HorizontalCoverArt and List<Media> as
 * JSON text in single columns and turn that text back into objects. Each pair of functions is a
 * mirror: the toString side calls Gson.toJson and the reverse side calls Gson.fromJson. Each call
 * builds a fresh Gson instance.
 */
package com.norsatra.sdk.product.entity

import androidx.room.TypeConverter
import com.norsatra.sdk.base.entity.FavoriteInfo
import com.norsatra.sdk.media.entity.Media
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ProductTypeConverter {

    // FavoriteInfo

    @TypeConverter
    fun fromStringToFavoriteInfo(value: String?): FavoriteInfo? {
        // Gson returns null for a null string, so a NULL column gives a null FavoriteInfo.
        return Gson().fromJson<FavoriteInfo>(value, FavoriteInfo::class.java)
    }

    @TypeConverter
    fun fromFavoriteInfoToString(favoriteInfo: FavoriteInfo?): String? {
        // Gson turns a null argument into the text "null", not SQL NULL. Reading "null" back gives
        // null again.
        return Gson().toJson(favoriteInfo)
    }

    // BannerImage

    @TypeConverter
    fun fromStringToBannerImage(value: String?): BannerImage? {
        return Gson().fromJson<BannerImage>(value, BannerImage::class.java)
    }

    @TypeConverter
    fun fromBannerImageToString(bannerImage: BannerImage?): String? {
        return Gson().toJson(bannerImage)
    }

    // HorizontalCoverArt

    @TypeConverter
    fun fromStringToHorizontalCoverArt(value: String?): HorizontalCoverArt? {
        return Gson().fromJson<HorizontalCoverArt>(value, HorizontalCoverArt::class.java)
    }

    @TypeConverter
    fun fromHorizontalCoverArtToString(horizontalCoverArt: HorizontalCoverArt?): String? {
        return Gson().toJson(horizontalCoverArt)
    }

    //List<Media>

    @TypeConverter
    fun fromMediaListToString(mediaList: List<Media>?): String? {
        return Gson().toJson(mediaList)
    }

    @TypeConverter
    fun fromStringToMediaList(value: String?): List<Media>? {
        // The anonymous TypeToken subclass captures List<Media> despite erasure, so Gson builds
        // Media elements instead of generic maps.
        val listType = object : TypeToken<List<Media>>() {

        }.type
        return Gson().fromJson<List<Media>>(value, listType)
    }


}
