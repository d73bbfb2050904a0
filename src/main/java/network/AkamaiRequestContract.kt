package network

import okhttp3.Request

/** Adds the Akamai headers a request to [domain] and [path] needs. */
interface AkamaiRequestContract {
    fun addAkamaiHeaders(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder
}
