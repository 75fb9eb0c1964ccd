/*
 * Registers the media view models with Koin, building each one from repositories obtained through
 * IVSDK. The detail view model gets six repositories and the list view model gets one.
 */
package com.norsatra.media.di

import com.norsatra.media.viewmodel.MediaDetailViewModel
import com.norsatra.media.viewmodel.MediaListViewModel
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mediaModule = module {
    viewModel {
        MediaDetailViewModel(
                IVSDK.getMediaDataRepository(),
                IVSDK.getDownloadRepository(),
                IVSDK.getPlayerRepository(),
                IVSDK.getFavoritesDataRepository(),
                IVSDK.getFeatureFlagRepository(),
                IVSDK.getRatingRepository())
    }
    // Declared as single, so every injection point shares one MediaListViewModel instance instead
    // of getting a fresh one.
    single {
        MediaListViewModel(IVSDK.getMediaDataRepository())
    }
}
