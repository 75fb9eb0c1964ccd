/*
 * Registers a Koin view model factory that builds LibraryViewModel from the SDK's media data
 * repository.
 */
package com.norsatra.library.di

import com.norsatra.library.viewmodel.LibraryViewModel
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val libraryModule = module {
  // ViewModels
  viewModel { LibraryViewModel(IVSDK.mediaDataRepository) }
}
