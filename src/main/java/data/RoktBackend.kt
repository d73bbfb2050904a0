/*
 * Wraps one OkHttpClient for the SDK's backend calls. get and post add each path to the base url,
 * send the tag-id and app-version headers, run the call synchronously and return the body text.
 * They throw IllegalStateException on a non-2xx status. download fetches a full url without those
 * headers.
 */
package data

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The backend's address and the calls every repository makes to it, with the SDK's headers. */
class RoktBackend(baseUrl: String, private val tagId: String, private val appVersion: String) {
    /**
     * A slash is added when missing so paths join cleanly: a base ending in "api" and the path
     * "v1/init" give "api/v1/init".
     */
    val baseUrl: String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    private val client = OkHttpClient()

    fun get(path: String): String = call(request(path).get().build())

    fun post(path: String, json: String): String = call(request(path).post(json.toRequestBody(JSON)).build())

    /**
     * This call blocks, so callers must stay off the main thread.
     */
    fun download(url: String): ByteArray =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "download failed: ${response.code}" }
            response.body!!.bytes()
        }

    private fun request(path: String) = Request.Builder()
        .url(baseUrl + path)
        .header("rokt-tag-id", tagId)
        .header("rokt-sdk-app-version", appVersion)

    /**
     * The response is closed by use even when check throws.
     */
    private fun call(request: Request): String = client.newCall(request).execute().use { response ->
        check(response.isSuccessful) { "${request.url.encodedPath} failed: ${response.code}" }
        response.body!!.string()
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
