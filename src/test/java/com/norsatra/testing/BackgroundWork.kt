package com.norsatra.testing

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.norsatra.sdk.IVSDK
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/**
 * The disk executor of androidx's ArchTaskExecutor, on which Room runs its queries and writes, counting the
 * work it has in hand. [watchBackgroundWork] puts it in place.
 */
private object CountingTaskExecutor : TaskExecutor() {
    private val executor = DefaultTaskExecutor()
    val inHand = AtomicInteger()

    override fun executeOnDiskIO(runnable: Runnable) {
        inHand.incrementAndGet()
        executor.executeOnDiskIO {
            try {
                runnable.run()
            } finally {
                inHand.decrementAndGet()
            }
        }
    }

    override fun postToMainThread(runnable: Runnable) = executor.postToMainThread(runnable)

    override fun isMainThread() = executor.isMainThread
}

/** Counts the app's database work from now on, for [waitForQuiet]. */
fun watchBackgroundWork() = ArchTaskExecutor.getInstance().setDelegate(CountingTaskExecutor)

/**
 * Runs the main looper until the app's background work has ended: no call to the backend open, no database
 * work in hand and nothing due on the main thread (needs [watchBackgroundWork]).
 */
fun waitForQuiet(what: String) = waitFor(what) {
    val http = IVSDK.koin.get<OkHttpClient>().dispatcher
    http.runningCallsCount() == 0 && http.queuedCallsCount() == 0 && CountingTaskExecutor.inHand.get() == 0 &&
        shadowOf(Looper.getMainLooper()).isIdle
}
