/*
 * Produces a Koin view-model factory for PlaylistViewModel on demand, as a Function0 that fits
 * wherever a factory-producing lambda is expected. Owner, qualifier and parameters pass through
 * unchanged, saved state is always null and the scope is the fragment's Koin scope.
 */
package com.norsatra.media.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.norsatra.playlist.viewmodel.PlaylistViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class PlaylistViewModelFactoryProvider(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced on each call, so it is obtained only when a factory is requested.
        val ownerCreated = owner.invoke()
        return getViewModelFactory(
            owner = ownerCreated,
            viewModelClass = PlaylistViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            state = null,
            scope = fragment.getKoinScope()
        )
    }
}
