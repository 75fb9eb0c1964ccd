package com.norsatra.product.di

import com.norsatra.product.viewmodel.ProductViewModel
import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val productModule = module {
    // Declared as a viewModel, so each owner gets its own ProductViewModel, cleared with that owner;
    // a shared single would be cleared with its first owner and its coroutines would stop.
    viewModel {
        ProductViewModel(
            IVSDK.productDataRepository,
            IVSDK.downloadRepository,
            IVSDK.favoritesDataRepository,
            IVSDK.mediaDataRepository
        )
    }
}
