// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The answer of a {@link HttpClient} to a {@link NetworkRequest}. The download manager reads the
 * body once through {@link #openByteStream()} and always calls {@link #closeByteStream()} when it
 * is done with the response, whether or not it read the body.
 */
public interface NetworkResponse {

    /** HTTP status code, e.g. 200, 206 or 416. */
    int code();

    /** True for a 2xx status code. */
    boolean isSuccessful();

    /** The response body. Called at most once per response. */
    InputStream openByteStream() throws IOException;

    /** Length of the body in bytes, or -1 when it is not known. */
    long bodyContentLength();

    /** Releases the body and the connection behind it. */
    void closeByteStream() throws IOException;
}
