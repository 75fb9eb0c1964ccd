// Stand-in for the Novoda download-manager library (com.novoda:download-manager).
package com.novoda.downloadmanager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request the download manager asks the custom {@link HttpClient} to execute.
 */
public final class NetworkRequest {

    /** HTTP methods the download manager issues. */
    public enum Method {
        GET,
        HEAD
    }

    private final String url;
    private final Method method;
    private final Map<String, String> headers;

    NetworkRequest(String url, Method method, Map<String, String> headers) {
        if (url == null || method == null || headers == null) {
            throw new NullPointerException("url, method and headers are required");
        }
        this.url = url;
        this.method = method;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    public String url() {
        return url;
    }

    public Method method() {
        return method;
    }

    /** Request headers, name to value, in insertion order. */
    public Map<String, String> headers() {
        return headers;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }
}
