package com.norsatra.sdk.di

import com.norsatra.sdk.authentication.api.AuthenticationApi
import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.category.api.CategoryApi
import com.norsatra.sdk.clientaccount.api.ClientAccountApi
import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.featureflags.api.FeatureFlagsApi
import com.norsatra.sdk.filters.api.FilterApi
import com.norsatra.sdk.media.api.MediaApi
import com.norsatra.sdk.player.PlayerRepository
import com.norsatra.sdk.player.PlayerRepositoryImpl
import com.norsatra.sdk.playlist.api.PlaylistApi
import com.norsatra.sdk.product.api.ProductApi
import com.norsatra.sdk.ratings.api.RatingsApi
import com.norsatra.sdk.search.SearchApi
import com.norsatra.sdk.user.api.UserApi
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

// region NETWORKING MODULES

internal val networkModule = module {
    // region [DATABASE]
    single<CoreDatabase> { coreDatabaseDefinition(it) }
// endregion

    // region [RETROFIT]
    // A failure while registering the HTTP client is only logged
    try {
        single<OkHttpClient> {
            okHttpClientDefinition(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Every single below resolves this one Retrofit through get<Retrofit>(), so all the
    // get<Retrofit>().create(...) interfaces share its base URL and HTTP client.
    single<Retrofit> {
        retrofitDefinition(it)
    }
// endregion

    // region [AUTHENTICATION]
    single<AuthenticationApi> {
        // it holds the parameters passed on the first lookup; single caches that first instance,
        // so parameters given on later lookups do not rebuild it.
        authenticationApiDefinition(it)
    }
// endregion

    // region [CLIENT ACCOUNT]
    single<ClientAccountApi> { get<Retrofit>().create(ClientAccountApi::class.java) }
// endregion

    // region [USER]
    single<UserApi> { get<Retrofit>().create(UserApi::class.java) }
// endregion

    // region [MEDIA]
    single<MediaApi> { get<Retrofit>().create(MediaApi::class.java) }
// endregion

    // region [PRODUCT]
    single<ProductApi> { get<Retrofit>().create(ProductApi::class.java) }
    // endregion

    // region [FAVORITE]
    single<FavoriteApi> { get<Retrofit>().create(FavoriteApi::class.java) }
// endregion

    // region [CATEGORY]
    single<CategoryApi> { categoryApiDefinition(it) }
// endregion

    // region [PLAYLIST]
    single<PlaylistApi> { playlistApiDefinition(it) }
// endregion

    // region [FILTER]
    single<FilterApi> { filterApiDefinition(it) }
// endregion

    // region [SEARCH]
    single<SearchApi> { searchApiDefinition(it) }
// endregion

    // region [FEATURE FLAGS]
    single<FeatureFlagsApi> { featureFlagsApiDefinition(it) }
// endregion

    // region [RATINGS]
    single<RatingsApi> { ratingsApiDefinition(it) }
// endregion
}

// endregion

// region PLAYER MODULES

internal val playerModule = module {
    // One PlayerRepositoryImpl per Koin container; every injection receives the same instance, so
    // its state is shared across callers.
    single<PlayerRepository> {
        PlayerRepositoryImpl()
    }
}

// endregion
