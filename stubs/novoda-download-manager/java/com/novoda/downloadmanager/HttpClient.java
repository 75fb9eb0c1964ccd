// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import java.io.IOException;

/**
 * Executes the download manager's requests; supplied through
 * {@link DownloadManagerBuilder#withCustomHttpClient(HttpClient)}. Called on a background thread,
 * and may block until the response headers have arrived.
 */
public interface HttpClient {

    NetworkResponse execute(NetworkRequest request) throws IOException;
}
