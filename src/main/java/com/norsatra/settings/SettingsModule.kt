/*
 * A Koin factory that gives a new SettingsViewModel per request, backed by IVSDK's user
 * repository.
 */
package com.norsatra.settings

import com.norsatra.sdk.IVSDK
import org.koin.dsl.module

val settingsModule = module {
    factory { SettingsViewModel(userRepository = IVSDK.userRepository) }
}
