package com.valvirex.bronga.presentation.webview

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valvirex.bronga.databinding.ActivityWebViewBinding
import kotlinx.coroutines.launch
import webview.WebViewActivityArgs

/**
 * Shows one page (the "url" extra) in a web view under a toolbar titled by the "title" extra. The
 * views stay hidden from accessibility services until the page has had time to lay out.
 */
class WebViewActivity : AppCompatActivity() {
    lateinit var binding: ActivityWebViewBinding
        private set

    var contentReady = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val args = WebViewActivityArgs.fromBundle(intent.extras ?: Bundle())
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.webView.webViewClient = WebViewClient()
        if (args.url.isNotEmpty()) binding.webView.loadUrl(args.url)
        lifecycleScope.launch { updateAccessibilityAfterDelay(this@WebViewActivity) }
    }

    fun onContentReady() {
        contentReady = true
    }
}
