// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import android.content.Context;
import android.os.Handler;

/**
 * Configures and creates a {@link DownloadManager}.
 */
public final class DownloadManagerBuilder {

    private final Context applicationContext;
    private final Handler callbackHandler;
    private HttpClient httpClient;

    private DownloadManagerBuilder(Context applicationContext, Handler callbackHandler) {
        this.applicationContext = applicationContext;
        this.callbackHandler = callbackHandler;
    }

    /**
     * @param context          any context; its application context is kept
     * @param callbackHandler  every {@link DownloadBatchCallback} runs on this handler
     * @param notificationIcon drawable resource for download notifications. This stand-in shows
     *                         no notifications, so the value is accepted and not used.
     */
    public static DownloadManagerBuilder newInstance(Context context, Handler callbackHandler, int notificationIcon) {
        if (context == null || callbackHandler == null) {
            throw new NullPointerException("context and callbackHandler are required");
        }
        return new DownloadManagerBuilder(context.getApplicationContext(), callbackHandler);
    }

    /** The client every request of the manager goes through. Required. */
    public DownloadManagerBuilder withCustomHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    /**
     * Creates the manager. Batches queued by an earlier manager in this app (kept in
     * {@code <filesDir>/download-batches/}) are listed again: complete ones as DOWNLOADED,
     * unfinished ones are queued and resume where they stopped.
     *
     * @throws IllegalStateException when no http client was given
     */
    public DownloadManager build() {
        if (httpClient == null) {
            throw new IllegalStateException("call withCustomHttpClient(...) before build()");
        }
        return new BatchDownloadManager(applicationContext, callbackHandler, httpClient,
                new BatchIndex(applicationContext));
    }
}
