/*
 * Shows a single full-screen WebView and loads the page given by the launching intent with a POST
 * request. Without a url extra the activity ends at once.
 */
package com.valvirex.wallet.barclays.app.presentation.card.applyCard

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** The card application page, opened by posting the pre-apply form ("POST_DATA_FORM") to "url". */
class ApplyCardWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // A plain WebViewClient keeps every link the page follows inside this WebView.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val url = intent.getStringExtra("url")
        // A missing or empty url closes the screen before anything is loaded.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // A missing form extra is posted as an empty body.
        webView.postUrl(url, intent.getByteArrayExtra("POST_DATA_FORM") ?: ByteArray(0))
    }
}
