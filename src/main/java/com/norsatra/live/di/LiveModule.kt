/*
 * Registers a Koin module whose factories build a new live view model on each request, each wired
 * to a repository held by IVSDK.
 */
package com.norsatra.live.di

import com.norsatra.live.livestreamdetail.viewmodel.LiveDetailViewModel
import com.norsatra.live.mystreams.viewmodel.LiveMyStreamsViewModel
import com.norsatra.live.player.viewmodel.LivePlayerViewModel
import com.norsatra.live.schedule.viewmodel.LiveScheduleViewModel
import com.norsatra.sdk.IVSDK

import org.koin.dsl.module

val liveModule = module {
    factory {
        LiveScheduleViewModel(IVSDK.liveRepository)
    }
    factory {
        LiveMyStreamsViewModel(IVSDK.liveRepository)
    }
    factory {
        LiveDetailViewModel(IVSDK.liveRepository)
    }
    factory {
        // The player view model is the only one that takes the player repository; the other three
        // share the live repository.
        LivePlayerViewModel(IVSDK.playerRepository)
    }
}
