/*
 * Registers a Koin view model factory that builds PlaylistViewModel from three repositories held
 * on IVSDK.
 */
package com.norsatra.playlist

import com.norsatra.playlist.viewmodel.PlaylistViewModel
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val playlistModule = module {
    viewModel {
        PlaylistViewModel(
            IVSDK.playlistRepository,
            IVSDK.downloadRepository,
            IVSDK.mediaDataRepository
        )
    }
}
