package com.norsatra.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norsatra.sdk.IVSDKErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base for the app's view models: coroutines run on the main thread with IVSDKErrorHandler and
 * are cancelled when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + IVSDKErrorHandler

    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(IVSDKErrorHandler, block = block)
}
