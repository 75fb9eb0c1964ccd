/*
 * OkHttp interceptor that buffers each response body fully into memory and returns the response
 * with an equivalent replayable body, leaving headers and status unchanged.
 */
package com.norsatra.sdk.authentication

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class HttpLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        val body: ResponseBody? = response.body
        // string() consumes the original stream, so the text is rewrapped with the original
        // content type to give downstream readers a body.
        val newBody = response.body!!.string().toResponseBody(body?.contentType())
        return response.newBuilder().body(newBody).build()
    }

    /**
     * Serializes a copy of the request body into an okio Buffer and decodes it as UTF-8; any
     * exception yields a fixed fallback string.
     */
    private fun bodyToString(request: Request): String {
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body!!.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: Exception) {
            return "did not work"
        }

    }
}
