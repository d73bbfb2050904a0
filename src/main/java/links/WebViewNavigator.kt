package links

/** Opens a web page inside the app, under its title. */
interface WebViewNavigator {
    fun openWebView(url: String, title: String = "")
}
