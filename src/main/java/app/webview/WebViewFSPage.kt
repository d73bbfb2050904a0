/*
 * Analytics page config for web views, reporting the title and URL as props.
 */
package app.webview

import analytics.FSPageConfig

data class WebViewFSPage(val title: String, val url: String) :
    FSPageConfig("Web View", props = mapOf("Title" to title, "Url" to url))
