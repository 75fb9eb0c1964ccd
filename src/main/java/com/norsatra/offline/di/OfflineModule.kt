/*
 * Registers a Koin factory giving each request a new OfflineMediaViewModel built from SDK
 * repositories.
 */
package com.norsatra.offline.di

import com.norsatra.offline.viewmodel.OfflineMediaViewModel
import com.norsatra.sdk.IVSDK
import org.koin.dsl.module

val offlineModule = module {
    factory { OfflineMediaViewModel(IVSDK.getMediaDataRepository(), IVSDK.getDownloadRepository()) }
}
