/*
 * Registers one shared PlayerRepository in the given Koin module, built as a PlayerRepositoryImpl
 * that needs no dependencies.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.player.PlayerRepository
import com.norsatra.sdk.player.PlayerRepositoryImpl
import org.koin.core.module.Module

internal object PlayerModuleBlock : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
      module.single<com.norsatra.sdk.player.PlayerRepository> { PlayerRepositoryImpl() }
    }
  }
