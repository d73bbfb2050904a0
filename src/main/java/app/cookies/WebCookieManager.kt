/*
 * Wraps the platform cookie store in one shared instance and wipes all cookies, flushing the store
 * to storage after removal.
 */
package app.cookies

import android.webkit.CookieManager

class WebCookieManager private constructor() {

    companion object {

        private val INSTANCE = WebCookieManager()

        fun getInstance(): WebCookieManager = INSTANCE

    }

    /**
     * Fetched on first use.
     */
    private val cookieManager: CookieManager by lazy { createCookieManager() }

    fun removeAllCookies2(callback: () -> Unit) {
        // The callback runs only after removal completes and the store is flushed.
        cookieManager.removeAllCookies { flushThen(callback, it) }
    }

    fun clearAll() {
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    private fun flushThen(function: () -> Unit, b: Boolean?) {
        cookieManager.flush()
        function.invoke()
    }

    private fun createCookieManager(): CookieManager = CookieManager.getInstance()

}
