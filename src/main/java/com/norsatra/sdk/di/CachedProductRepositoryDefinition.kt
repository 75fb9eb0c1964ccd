/*
 * Builds a CachedProductRepositoryImpl from the product API, the product and media DAOs and the
 * favorites API, each looked up in the Koin scope when the definition runs.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.media.db.MediaDao
import com.norsatra.sdk.product.api.ProductApi
import com.norsatra.sdk.product.db.ProductDao
import com.norsatra.sdk.product.repository.CachedProductRepositoryImpl
import com.norsatra.sdk.product.repository.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachedProductRepositoryDefinition : (Scope, ParametersHolder) -> ProductRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductRepository {
        // An unbound type makes its get throw a Koin error, which stops the product repository
        // from being created.
        return CachedProductRepositoryImpl(
            scope.get<ProductApi>(),
            scope.get<ProductDao>(),
            scope.get<MediaDao>(),
            scope.get<FavoriteApi>()
        )
    }
}
