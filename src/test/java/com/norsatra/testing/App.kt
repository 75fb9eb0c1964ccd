package com.norsatra.testing

import com.norsatra.sdk.IVSDK
import org.koin.core.context.stopKoin

/** Ends what IVApplication started for a test, so that the next test's application starts afresh. */
fun stopApp() {
    IVSDK.koin.close()
    stopKoin()
}
