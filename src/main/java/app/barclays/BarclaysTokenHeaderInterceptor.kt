/*
 * Sets or removes the x-barclays-token header on requests to matching domains. The token is read
 * from session preferences through resolveToken, which logs a breadcrumb when the token is null or
 * empty.
 */
package app.barclays

import barclays.session.BarclaysSessionPreferences
import breadcrumbs.Breadcrumbs
import filters.RequestFilter
import headers.RequestHeaderInterceptor
import okhttp3.Request

internal class BarclaysTokenHeaderInterceptor(
    domains: List<String>,
    excludedPaths: List<String>,
    private val accessTokenPreference: BarclaysSessionPreferences
) : RequestFilter(domains, excludedPaths), RequestHeaderInterceptor {

    /**
     * Returns an empty string when the token is missing, and isAuthHeaderNull tells a null token
     * apart from an empty one.
     */
    private fun resolveToken(domain: String, path: String): String {
        val token = accessTokenPreference.getAccessToken()
        if (token.isNullOrEmpty()) {
            Breadcrumbs.record(
                "Retrieve Barclays Token Error",
                "BarclaysTokenTracking",
                mapOf(
                    "reasonForBreadcrumb" to "Barclays Authorization Header is empty",
                    "Class" to "BarclaysAuthHeaderSetter",
                    "domain" to domain,
                    "Path" to path,
                    "isAuthHeaderNull" to (token == null).toString()
                )
            )
        }
        return token ?: ""
    }

    override fun applyHeaders(
        domain: String,
        path: String,
        requestBuilder: Request.Builder
    ): Request.Builder {
        // Requests to other domains pass through unchanged, and no token is read.
        return if (!domain.matchesDomain()) {
            requestBuilder
        } else {

            val token = resolveToken(domain, path)
            // Excluded paths have the header removed, but the token is read first, so a missing
            // token is still logged.
            if (!isExcludedPath(path)) requestBuilder.header("x-barclays-token", token) else requestBuilder.removeHeader(
                "x-barclays-token"
            )
            requestBuilder
        }
    }
}
