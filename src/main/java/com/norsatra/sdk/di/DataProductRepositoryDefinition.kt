/*
 * Builds a ProductRepositoryImpl from only the product and favorite APIs, so, unlike
 * CachedProductRepositoryDefinition, it needs no DAO bindings in the Koin scope.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.favorites.api.FavoriteApi
import com.norsatra.sdk.product.api.ProductApi
import com.norsatra.sdk.product.repository.ProductRepository
import com.norsatra.sdk.product.repository.ProductRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataProductRepositoryDefinition : (Scope, ParametersHolder) -> ProductRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductRepository {
        return ProductRepositoryImpl(scope.get<ProductApi>(), scope.get<FavoriteApi>())
    }
}
