/*
 * Registers a Koin factory, so each injection builds a new FavoriteViewModel from the SDK's three
 * repositories.
 */
package com.norsatra.favorites

import com.norsatra.sdk.IVSDK
import org.koin.dsl.module

val favoriteModule = module(createdAtStart = false) {
    factory {
        FavoriteViewModel(IVSDK.favoritesDataRepository, IVSDK.mediaDataRepository, IVSDK.productDataRepository)
    }
}
