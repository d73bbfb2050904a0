/*
 * A WebView that only loads or posts https URLs. Both loadUrl overloads and postUrl first check
 * the scheme. If it is https, they register the view with FullStory tracking and then hand off to
 * WebView. Any other scheme, or a string that cannot be parsed, shows a toast instead and loads
 * nothing. Loading raw data strings is disabled.
 */
package com.valvirex.wallet.barclays.framework.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.Toast
import com.fullstory.FS
import java.net.MalformedURLException
import java.net.URL

class BrongaSecureWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    override fun loadUrl(url: String) {
        if (isSecureUrl(url)) {
            FS.trackWebView(this)
            super.loadUrl(url)
        } else {
            showSecurityWarning()
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        if (isSecureUrl(url)) {
            FS.trackWebView(this)
            super.loadUrl(url, additionalHttpHeaders)
        } else {
            showSecurityWarning()
        }
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Do nothing
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        // Do nothing
    }

    override fun postUrl(url: String, postData: ByteArray) {
        if (isSecureUrl(url)) {
            FS.trackWebView(this)
            super.postUrl(url, postData)
        } else {
            showSecurityWarning()
        }
    }

    private fun isSecureUrl(url: String): Boolean {
        return try {
            val uri = URL(url)
            uri.protocol.equals("https", ignoreCase = true)
        } catch (e: MalformedURLException) {
            false
        }
    }

    private fun showSecurityWarning() {
        Toast.makeText(context, "Security Breach Detected", Toast.LENGTH_SHORT).show()
    }
}
