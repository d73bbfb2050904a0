/*
 * Contract for reporting a web view's default and video events.
 */
package webview

interface WebViewTracker {
    fun trackDefaultEvent()
    fun trackVideoEvent(
        screenType: String,
        videoName: String,
    )
}
