// Stand-in for Koin's getViewModelFactory(...) of its 3.2 line, which the served Koin 3.5.6 no longer has.
@file:JvmName("GetViewModelFactoryCompatKt")

package org.koin.androidx.viewmodel.ext.android

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** A factory that makes the view model from the scope's definition, with the given parameters. */
@Suppress("UNUSED_PARAMETER")
fun <T : ViewModel> getViewModelFactory(
    owner: ViewModelStoreOwner,
    viewModelClass: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    state: (() -> Bundle)? = null,
    scope: Scope
): ViewModelProvider.Factory = KoinViewModelFactory(viewModelClass, scope, qualifier, parameters)
