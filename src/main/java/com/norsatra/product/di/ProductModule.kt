package com.norsatra.product.di

import com.norsatra.product.viewmodel.ProductViewModel
import com.norsatra.sdk.IVSDK
import org.koin.dsl.module

val productModule = module {
    // Declared as single, so every injection shares one ProductViewModel instance.
    single {
        ProductViewModel(
            IVSDK.productDataRepository,
            IVSDK.downloadRepository,
            IVSDK.favoritesDataRepository,
            IVSDK.mediaDataRepository
        )
    }
}
