/*
 * Registers a Koin view model definition that builds SubscriptionsViewModel with the user
 * repository taken from IVSDK.
 */
package com.norsatra.profile.di

import com.norsatra.profile.viewmodel.SubscriptionsViewModel
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subscriptionsModule = module {
    viewModel { SubscriptionsViewModel(userRepository = IVSDK.userRepository) }
}
