/*
 * Builds the event logger from the user repository and the event repository, both looked up in the
 * Koin scope; because the parameters holder is ignored, every caller gets the same wiring.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.event.IVEventLogger
import com.norsatra.sdk.event.IVEventLoggerImpl
import com.norsatra.sdk.event.repository.IVEventRepository
import com.norsatra.sdk.user.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object IVEventLoggerFactory : Function2<Scope, ParametersHolder, IVEventLogger> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IVEventLogger =
      IVEventLoggerImpl(scope.`get`(UserRepository::class, null, null), scope.`get`(IVEventRepository::class, null, null))
}
