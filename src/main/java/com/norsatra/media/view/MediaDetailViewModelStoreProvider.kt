/*
 * Yields the ViewModelStore of whichever owner the producer returns at call time, resolving that
 * owner lazily.
 */
package com.norsatra.media.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class MediaDetailViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
