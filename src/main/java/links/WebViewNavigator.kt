package links

/** Opens a web page inside the app. */
interface WebViewNavigator {
    fun openWebView(url: String)
}
