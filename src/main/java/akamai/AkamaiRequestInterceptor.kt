/*
 * Adds headers from the provider to a request builder when the request's domain matches the
 * configured domains. On a domain match the primary header is always set. The secondary header is
 * set only when the path also matches; otherwise it is removed, so a builder that already carried
 * it is cleared.
 */
package akamai

import network.AkamaiRequestContract

import interceptor.DomainPathInterceptor

import okhttp3.Request

internal class AkamaiRequestInterceptor(
    domains: List<String>,
    includedPaths: List<String>,
    private val akamaiHeadersProvider: AkamaiHeadersProvider
) : DomainPathInterceptor(domains, includedPaths), AkamaiRequestContract {

    /**
     * Returns the same builder it received. A non-matching domain leaves it untouched.
     */
    override fun addAkamaiHeaders(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder {
        if (matchesDomain(domain)) {
            val primaryHeader = akamaiHeadersProvider.getPrimaryHeader()
            requestBuilder.header(primaryHeader.first, primaryHeader.second)
            // Fetched even when it will only be removed, because its name is needed for removal.
            val secondaryHeader = akamaiHeadersProvider.getSecondaryHeader()
            if (matchesPath(path)) {
                requestBuilder.header(secondaryHeader.first, secondaryHeader.second)
            } else {
                requestBuilder.removeHeader(secondaryHeader.first)
            }
        }
        return requestBuilder
    }
}
