/*
 * Declares the single Room database for the SDK. It lists every table, including full-text search
 * tables and separate media and product tables for each listing source, installs the type
 * converters, and exposes one DAO getter per area. Callers build it through buildDatabase and then
 * take DAOs from that instance. Room generates the abstract getters, while searchDao and
 * ivEventDao construct their implementation classes directly.
 */
package com.norsatra.sdk.base.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.norsatra.sdk.category.db.CategoryDao
import com.norsatra.sdk.category.Category
import com.norsatra.sdk.category.CategoryTypeConverter
import com.norsatra.sdk.clientaccount.db.ClientAccountDao
import com.norsatra.sdk.clientaccount.entity.ClientAccount
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.download.DownloadTypeConverter
import com.norsatra.sdk.event.db.IVEventDao
import com.norsatra.sdk.event.db.IVEventDao_Impl
import com.norsatra.sdk.event.entity.IVEvent
import com.norsatra.sdk.favorites.db.FavoriteDao
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.featureflags.db.FeatureFlagsDao
import com.norsatra.sdk.featureflags.entity.FeatureFlag
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.filters.entity.Filter
import com.norsatra.sdk.filters.entity.FilterTypeConverter
import com.norsatra.sdk.media.db.FavoriteMedia
import com.norsatra.sdk.media.db.FeaturedMedia
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.media.db.PopularMedia
import com.norsatra.sdk.media.db.RecentlyAddedMedia
import com.norsatra.sdk.media.db.RecentlyViewedMedia
import com.norsatra.sdk.media.db.RecommendedMedia
import com.norsatra.sdk.media.db.ViewingHistoryMedia
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaTypeConverter
import com.norsatra.sdk.playlist.dao.PlaylistDao
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.playlist.PlaylistTypeConverter
import com.norsatra.sdk.product.db.FavoriteProduct
import com.norsatra.sdk.product.db.FeaturedProduct
import com.norsatra.sdk.product.db.PopularProduct
import com.norsatra.sdk.product.db.ProductDao
import com.norsatra.sdk.product.db.RecentlyAddedProduct
import com.norsatra.sdk.product.db.RecommendedProduct
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.product.entity.ProductTypeConverter
import com.norsatra.sdk.search.MediaFts
import com.norsatra.sdk.search.PlaylistFts
import com.norsatra.sdk.search.ProductFts
import com.norsatra.sdk.search.SearchDao
import com.norsatra.sdk.search.SearchDao_Impl
import com.norsatra.sdk.user.db.UserDao
import com.norsatra.sdk.user.entity.User

/**
 * Each class listed here becomes a table. Adding an entity or changing a column needs the version
 * raised, and because of the destructive fallback in buildDatabase, that upgrade empties every
 * table.
 */
@Database(
    entities = [
        Playlist::class,
        ClientAccount::class,
        Product::class,
        Media::class,
        Filter::class,
        Download::class,
        User::class,
        MediaFts::class,
        ProductFts::class,
        PlaylistFts::class,
        IVEvent::class,
        Favorite::class,
        Category::class,
        FeatureFlag::class,
        FeaturedMedia::class,
        FavoriteMedia::class,
        PopularMedia::class,
        RecentlyAddedMedia::class,
        RecentlyViewedMedia::class,
        RecommendedMedia::class,
        ViewingHistoryMedia::class,
        FeaturedProduct::class,
        FavoriteProduct::class,
        PopularProduct::class,
        RecentlyAddedProduct::class,
        RecommendedProduct::class
    ],
    version = 8
)
/**
 * These converters apply to every entity and DAO in this database, so Date, List<String>,
 * ApiSource and Image columns are all stored through BaseTypeConverter; the others convert the
 * nested objects of media, products, playlists, downloads, categories and filters.
 */
@TypeConverters(
    BaseTypeConverter::class, MediaTypeConverter::class, ProductTypeConverter::class,
    PlaylistTypeConverter::class, DownloadTypeConverter::class, CategoryTypeConverter::class,
    FilterTypeConverter::class
)
abstract class CoreDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
    abstract fun downloadDao(): DownloadDao
    abstract fun clientAccountDao(): ClientAccountDao
    abstract fun productDao(): ProductDao
    abstract fun mediaDao(): MediaDao
    abstract fun filterDao(): FilterDao
    abstract fun userDao(): UserDao
    // Search and event DAOs are the given implementations, so Room does not generate them.
    fun searchDao(): SearchDao = SearchDao_Impl(this)
    /**
     * Like searchDao, each call builds a new implementation object bound to this database instead
     * of returning a cached one.
     */
    fun ivEventDao(): IVEventDao = IVEventDao_Impl(this)
    abstract fun favoriteDao(): FavoriteDao
    abstract fun categoryDao(): CategoryDao
    abstract fun featureFlagDao(): FeatureFlagsDao

    companion object {
        /**
         * This is the file name Room opens in the app's database directory, so changing it starts
         * an empty database and leaves the old file in place.
         */
        private var DB_NAME = "norsatra_core_db"

        /**
         * Each call builds a separate instance over the same file. Nothing here keeps a singleton,
         * so sharing one instance is left to the caller.
         */
        fun buildDatabase(context: Context): CoreDatabase {
            // No migrations are registered, so any version change drops and recreates all tables
            // instead of failing to open, and locally stored rows such as downloads, favorites and
            // events are lost.
            return Room.databaseBuilder(
                context,
                CoreDatabase::class.java, DB_NAME
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
