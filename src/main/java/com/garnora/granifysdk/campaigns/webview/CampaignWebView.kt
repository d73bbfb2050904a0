package com.garnora.granifysdk.campaigns.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view a campaign widget is drawn in.
 */
class CampaignWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    var widgetData: WidgetData? = null
        private set

    /** Loads the widget's asset with JavaScript on. */
    @SuppressLint("SetJavaScriptEnabled")
    fun load(widgetData: WidgetData) {
        this.widgetData = widgetData
        settings.javaScriptEnabled = true
        loadUrl(widgetData.assetURL)
    }
}
