/*
 * Registers SearchViewModel with Koin and builds it on the SDK's search repository.
 */
package com.norsatra.search

import com.norsatra.sdk.IVSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchModule = module {

    viewModel {
        SearchViewModel(
            IVSDK.searchRepository
        )
    }
}
