/*
 * Registers a Koin factory, so each request gets a new HomeViewModel built from six repositories
 * read from IVSDK at that moment.
 */
package com.norsatra.home.di

import com.norsatra.home.viewmodel.HomeViewModel
import com.norsatra.sdk.IVSDK
import org.koin.dsl.module

val homeModule = module {
    factory {
        HomeViewModel(
            IVSDK.mediaDataRepository,
            IVSDK.productDataRepository,
            IVSDK.favoritesDataRepository,
            IVSDK.playlistRepository,
            IVSDK.userRepository,
            IVSDK.featureFlagRepository,
        )
    }
}
