package com.norsatra.testing

import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.norsatra.media.MediaPlayerService
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.authentication.AuthenticationType
import com.norsatra.sdk.authentication.repository.AuthenticationUser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Ends what IVApplication started for a test, so that the next test's application starts afresh. */
fun stopApp() {
    // The SDK's error stream is static: an error of this test must not reach the next test's app.
    IVSDK.errorLiveData.value = null
    // the player service is destroyed as Android stops it, so its player plays on into no other test
    playerService?.destroy()
    playerService = null
    IVSDK.koin.close()
    stopKoin()
}

/** Signs in through the SDK; true once signed in, false for refused credentials. */
fun signIn(email: String, password: String, merchantId: Int = 101): Boolean = runBlocking {
    val done = CompletableDeferred<Boolean>()
    IVAuthenticator.authenticateUser(
        AuthenticationUser(email, password, AuthenticationType.PASSWORD, merchantId, null),
        { done.complete(true) }, { done.complete(false) }, { done.complete(false) }, null
    )
    withTimeout(10_000) { done.await() }
}

/** Runs the main looper until the condition holds, while the app's background work answers. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.nanoTime() + 30_000_000_000L
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.nanoTime() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.yield()
    }
}

private var playerService: ServiceController<MediaPlayerService>? = null

/** Robolectric answers bindService with no service; this hands out the app's player service, as Android does. */
fun bindPlayerService(app: Application) {
    val intent = Intent(app, MediaPlayerService::class.java)
    val service = Robolectric.buildService(MediaPlayerService::class.java, intent).create().also { playerService = it }
    val binder = service.get().onBind(intent)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
}

/** Robolectric creates none of the manifest's content providers; this creates them, as Android does at start. */
fun installProviders(app: Application) {
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}
