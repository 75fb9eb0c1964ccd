package com.norsatra.sdk.download

import com.novoda.downloadmanager.NetworkResponse
import java.io.IOException
import java.io.InputStream
import okhttp3.Response

/**
 * Hands an OkHttp response to the novoda download manager, which reads the body once and then
 * closes it.
 */
class WrappedOkHttpResponse(private val response: Response) : NetworkResponse {

    override fun code(): Int = response.code

    override fun isSuccessful(): Boolean = response.isSuccessful

    override fun openByteStream(): InputStream =
        response.body?.byteStream() ?: throw IOException("Response has no body")

    override fun bodyContentLength(): Long = response.body?.contentLength() ?: -1L

    override fun closeByteStream() {
        response.body?.close()
    }
}
