/*
 * Supplies a coroutine exception handler that logs each uncaught exception under the SDK tag and
 * posts it to the SDK's error LiveData.
 */
@file:JvmName("IVSDKKt")

package com.norsatra.sdk

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

@JvmField
val IVSDKErrorHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(IVSDK.TAG, exception.message, exception)
        // postValue allows calls from any thread; rapid posts may reach observers only as the
        // latest.
        IVSDK.getErrorLiveData().postValue(exception)
    }
}

fun getIVSDKErrorHandler(): CoroutineExceptionHandler {
    return IVSDKErrorHandler
}
