package com.norsatra.sdk.base.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.norsatra.sdk.category.db.CategoryDao
import com.norsatra.sdk.category.entity.Category
import com.norsatra.sdk.clientaccount.db.ClientAccountDao
import com.norsatra.sdk.clientaccount.entity.ClientAccount
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.download.DownloadRequest
import com.norsatra.sdk.event.db.IVEventDao
import com.norsatra.sdk.event.entity.IVEvent
import com.norsatra.sdk.favorites.db.FavoriteDao
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.featureflags.db.FeatureFlagsDao
import com.norsatra.sdk.featureflags.entity.FeatureFlags
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.filters.entity.Filter
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.dao.PlaylistDao
import com.norsatra.sdk.playlist.entity.Playlist
import com.norsatra.sdk.playlist.entity.PlaylistItem
import com.norsatra.sdk.product.db.ProductDao
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.search.Search
import com.norsatra.sdk.search.SearchDao
import com.norsatra.sdk.user.db.UserDao
import com.norsatra.sdk.user.entity.User

/**
 * Any change to these entities' schemas needs the version raised, and every listed entity becomes
 * a table in the same database file.
 */
@Database(
    entities = [
        Playlist::class,
        DownloadRequest::class,
        ClientAccount::class,
        Product::class,
        Media::class,
        PlaylistItem::class,
        Filter::class,
        Download::class,
        User::class,
        Search::class,
        IVEvent::class,
        Favorite::class,
        Category::class,
        FeatureFlags::class
    ],
    version = 8
)
/**
 * These converters apply to every entity and DAO in this database, so Date, List<String>,
 * ApiSource and Image columns are all stored through BaseTypeConverter.
 */
@TypeConverters(BaseTypeConverter::class)
abstract class CoreDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
    abstract fun downloadDao(): DownloadDao
    abstract fun clientAccountDao(): ClientAccountDao
    abstract fun productDao(): ProductDao
    abstract fun mediaDao(): MediaDao
    abstract fun filterDao(): FilterDao
    abstract fun userDao(): UserDao
    abstract fun searchDao(): SearchDao
    abstract fun ivEventDao(): IVEventDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun categoryDao(): CategoryDao
    abstract fun featureFlagDao(): FeatureFlagsDao

    companion object {
        /**
         * Changing this name opens a different, empty database file rather than renaming the
         * existing one.
         */
        private var DB_NAME = "norsatra_core_db"

        /**
         * Each call builds a new instance, so callers should create it once and share it.
         */
        fun buildDatabase(context: Context): CoreDatabase {
            return Room.databaseBuilder(
                context,
                CoreDatabase::class.java, DB_NAME
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
