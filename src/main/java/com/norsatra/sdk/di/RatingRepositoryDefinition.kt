/*
 * Builds the RatingRepository singleton by resolving RatingRepositoryImpl's single constructor
 * argument from the Koin scope, with its type inferred from that parameter.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.ratings.repository.RatingRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RatingRepositoryDefinition : Function2<Scope, ParametersHolder,
    com.norsatra.sdk.ratings.repository.RatingRepository> {
    override operator fun invoke(
      single: Scope,
      parameterSet: ParametersHolder
    ): com.norsatra.sdk.ratings.repository.RatingRepository =
        RatingRepositoryImpl(single.get())
  }
