/*
 * Registers a Koin factory, so each injection builds a new CategoriesViewModel.
 */
package com.norsatra.categories.di

import com.norsatra.categories.viewmodel.CategoriesViewModel
import com.norsatra.sdk.IVSDK

import org.koin.dsl.module

val categoryModule = module {
    factory {
        CategoriesViewModel(IVSDK.getCategoryDataRespository())
    }
}
