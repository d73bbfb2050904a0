/*
 * Runs each Volley request through OkHttp. It maps Volley's method code to a verb, copies the URL,
 * body and headers, and applies the request's own timeout. It then turns the HTTP answer into a
 * Volley NetworkResponse or the matching Volley error.
 */
package com.garnora.granifysdk.requests

import com.android.volley.ClientError
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Volley's network layer on OkHttp. Volley's own HurlStack/BasicNetwork link against the Apache
 * HTTP classes, which current Android (and its Robolectric host) no longer ship. A 4xx answer is
 * a ClientError, a 5xx a ServerError, a failed connection a NoConnectionError.
 */
internal class OkHttpNetwork(private val client: OkHttpClient = OkHttpClient()) : com.android.volley.Network {
    override fun performRequest(request: Request<*>): NetworkResponse {
        val body = request.body
        // Any other method code, such as OPTIONS or TRACE, is rejected before a call is made.
        val method = when (request.method) {
            Request.Method.GET -> "GET"
            Request.Method.POST -> "POST"
            Request.Method.PUT -> "PUT"
            Request.Method.DELETE -> "DELETE"
            Request.Method.PATCH -> "PATCH"
            Request.Method.HEAD -> "HEAD"
            else -> throw IllegalArgumentException("Unsupported method ${request.method}")
        }
        val builder = okhttp3.Request.Builder()
            .url(request.url)
            .method(method, body?.toRequestBody(request.bodyContentType.toMediaTypeOrNull()))
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        // A derived client gives each request its own whole-call timeout, e.g. timeoutMs 2500 caps
        // the call at 2.5 s, while sharing the base client's connection pool.
        val call = client.newBuilder().callTimeout(request.timeoutMs.toLong(), TimeUnit.MILLISECONDS).build().newCall(builder.build())
        val start = System.currentTimeMillis()
        try {
            call.execute().use { response ->
                val headers = response.headers.map { Header(it.first, it.second) }
                // notModified is always false because nothing is cached; the elapsed time counts
                // from before execute, and a missing body becomes an empty array.
                val networkResponse = NetworkResponse(response.code, response.body?.bytes() ?: ByteArray(0), false, System.currentTimeMillis() - start, headers)
                return when (response.code) {
                    in 200..299 -> networkResponse
                    in 400..499 -> throw ClientError(networkResponse)
                    else -> throw ServerError(networkResponse)
                }
            }
        } catch (e: InterruptedIOException) {
            // InterruptedIOException, which the call timeout raises, is caught before its
            // superclass IOException so that a timeout is not reported as no connection.
            throw TimeoutError()
        } catch (e: IOException) {
            throw NoConnectionError(e)
        }
    }
}
