/*
 * Supplies SearchDao from the CoreDatabase resolved in the Koin scope, so a CoreDatabase must be
 * resolvable there when the DAO is first requested.
 */
package com.norsatra.sdk.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchDaoDefinition : Function2<Scope, ParametersHolder, com.norsatra.sdk.search.SearchDao> {
    override operator fun invoke(single: Scope, parameterSet: ParametersHolder):
        com.norsatra.sdk.search.SearchDao = single.get<com.norsatra.sdk.base.database.CoreDatabase>().searchDao()
  }
