/*
 * Registers a Koin factory that builds a new FilterViewModel from the SDK filter repository.
 */
package com.norsatra.filter.di

import com.norsatra.filter.viewmodel.FilterViewModel
import com.norsatra.sdk.IVSDK

import org.koin.dsl.module

val filterModule = module {
    factory { FilterViewModel(IVSDK.filterRepository) }
}
