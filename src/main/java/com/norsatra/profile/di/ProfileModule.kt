/*
 * Registers a Koin view model definition that builds ProfileViewModel with the user repository
 * taken from IVSDK.
 */
package com.norsatra.profile.di

import com.norsatra.profile.viewmodel.ProfileViewModel
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileModule = module {
    viewModel { ProfileViewModel(userRepository = IVSDK.userRepository) }
}
