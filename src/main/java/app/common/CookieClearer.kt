/*
 * Wraps the platform WebView CookieManager in one process-wide instance that fetches the manager
 * lazily on first use, and offers cookie removal either with a completion callback or without one.
 */
package app.common

import android.webkit.CookieManager

class CookieClearer private constructor() {
    private val cookieManagerLazy = lazy { createCookieManager() }

    private val cookieManager: CookieManager
        get() = cookieManagerLazy.value

    companion object {
        private val sharedInstance = CookieClearer()

        fun getInstance(): CookieClearer = sharedInstance
    }

    private fun createCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }

    fun removeAllCookiesAsync(callback: () -> Unit) {
        // The flush and the caller's callback run only after the removal callback fires, whatever
        // its result.
        cookieManager.removeAllCookies { accepted ->
            cookieManager.flush()
            callback()
        }
    }

    fun clearAllCookies() {
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
