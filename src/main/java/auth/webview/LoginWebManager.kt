/*
 * Runs a sign-in page inside a BrongaSecureWebView. configure applies the WebView settings,
 * installs LoginWebViewClient and registers eight JavaScript bridges. bindViewModel supplies the
 * SignInViewModel that every page callback and bridge forwards to. LoginWebViewClient shows and
 * hides loading around authorize pages, runs an error-title check on ping pages and intercepts the
 * callback URL. clearSession wipes storage, cookies and bridges. Both webView and viewModel are
 * lateinit, so configure must run before the script and session methods, and bindViewModel must
 * run before any page loads or bridge call.
 */
package auth.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvirex.bronga.framework.utils.BrongaSecureWebView
import app.cookies.WebCookieManager
import app.signin.viewmodel.SignInViewModel

class LoginWebManager {
    /**
     * Read from the client callbacks and every bridge. Any of those firing before bindViewModel
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SignInViewModel
    private lateinit var webView: BrongaSecureWebView

    /**
     * Fixed cookie string with path and secure attributes. setSessionCookie writes it for whatever
     * base URL it is given.
     */
    private val sessionCookie = "i-prlb=e; path=/; secure"

    // Reports "Access Denied" / "Page Expired" page titles through the errorFoundInterface bridge
    private val errorCheckScript = """
        var titleElement = document.getElementsByTagName("title")[0];
        var titleContent = titleElement.textContent || titleElement.innerText;

        if (titleContent.includes("Access Denied") || titleContent.includes("Page Expired")) {
            window.errorFoundInterface.isErrorFound(titleContent);
        }
    """

    /**
     * Suppresses the lint warning raised by turning on JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: BrongaSecureWebView, secureErrorListener: BrongaSecureWebView.SecurityErrorListener) {
        webView.setOnSecurityErrorListener(secureErrorListener)

        // Configure WebView settings
        webView.settings.run {
            // JavaScript is needed for the bridges, for loadScript and for errorCheckScript to run
            // at all.
            javaScriptEnabled = true

            // Disable file and content access
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        // Because LoginWebViewClient is an inner class, its callbacks reach this manager's
        // viewModel.
        webView.webViewClient = LoginWebViewClient()

        // Add JavaScript interface for communication
        with(webView) {
            // Each name becomes a window object in page scripts. These names must match the
            // removal list in clearSession, and errorFoundInterface must match what
            // errorCheckScript calls. Objects added this way become visible to the page only after
            // its next load.
            addJavascriptInterface(PostFormBridge(), "postForm")
            addJavascriptInterface(ForgotPasswordBridge(), "forgotPassword")
            addJavascriptInterface(TermsAndConditionsBridge(), "termsAndConditions")
            addJavascriptInterface(PrivacyPolicyBridge(), "privacyPolicy")
            addJavascriptInterface(AuthErrorBridge(), "authError")
            addJavascriptInterface(LoginErrorBridge(), "loginError")
            addJavascriptInterface(ServerErrorBridge(), "serverError")
            addJavascriptInterface(ErrorFoundBridge(), "errorFoundInterface")
        }

        // The view is stored only after setup, and the later methods all read it from here.
        this.webView = webView
    }

    fun bindViewModel(viewModel: SignInViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Requires configure to have run first, since it uses webView. It removes the same eight
     * bridge names that configure added.
     */
    fun clearSession() {
        // Clear WebView localStorage and sessionStorage
        WebStorage.getInstance().deleteAllData()

        // Clear cookies
        WebCookieManager.getInstance().clearAll()

        // Remove JavaScript interfaces
        webView.run {
            removeJavascriptInterface("postForm")
            removeJavascriptInterface("forgotPassword")
            removeJavascriptInterface("termsAndConditions")
            removeJavascriptInterface("privacyPolicy")
            removeJavascriptInterface("authError")
            removeJavascriptInterface("loginError")
            removeJavascriptInterface("serverError")
            removeJavascriptInterface("errorFoundInterface")

            // Additional WebView cleanup
            clearCache(true)
            // Together with clearCache(true), which also drops disk cache, these calls remove
            // saved form input, back/forward history and remembered SSL decisions.
            clearFormData()
            clearHistory()
            clearSslPreferences()
        }
    }

    fun fillGuestCredentials(username: String) {
        // Runs the fill-guest script by its id, with the username and an empty string as the two
        // values.
        webView.loadScript(
            id = BrongaSecureWebView.JavaScriptIds.FILL_GUEST_CREDENTIALS.id,
            parameters = Pair(username, "")
        )
    }

    fun setSessionCookie(baseUrl: String) {
        CookieManager.getInstance().setCookie(baseUrl, sessionCookie)
    }

    fun submitSignIn() {
        // Runs the submit script by its id, with no parameters.
        webView.loadScript(BrongaSecureWebView.JavaScriptIds.SUBMIT_SIGN_IN.id, null)
    }

    inner class LoginWebViewClient : WebViewClient() {
        /**
         * Example: a URL containing "/authorize?" turns loading on, while any other URL leaves
         * loading unchanged. hideUnsecureError runs on every page start.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.let {
                if (it.contains("/authorize?")) {
                    viewModel.showLoading()
                }
            }

            // Hide unsecure error when page starts loading
            viewModel.hideUnsecureError()
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)

            // The authorize check comes first, so a URL that also contains the ping marker does
            // not get the error-title script.
            when {
                url.contains("/authorize?") -> {
                    // For authorize pages the order is: refresh the account, start the timeout
                    // timer, then hide the loading that onPageStarted showed.
                    viewModel.refreshAccount()
                    viewModel.startTimeoutTimer()
                    viewModel.hideLoading()
                }
                url.isPingUrl() -> {
                    // A matching title such as "Page Expired" comes back through ErrorFoundBridge
                    // as showSignInError.
                    webView.evaluateJavascript(errorCheckScript, null)
                }
            }

            // Runs after every finished page, pairing with hideUnsecureError in onPageStarted.
            viewModel.showUnsecureError()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Returning true cancels the WebView's own load and hands the callback Uri to the view
            // model. Other URLs fall through to the default handling.
            return if (url.isCallbackUrl()) {
                // Handle the special callback URL
                viewModel.handleSignInRedirect(request.url)
                true // Indicate that we have handled this URL
            } else {
                // Allow other URLs to be loaded normally
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        private fun String?.isPingUrl(): Boolean = this != null && this.contains("authorization.ping")
        /**
         * Matches by substring, so a callback URL followed by query parameters still counts. A
         * null URL gives false.
         */
        private fun String?.isCallbackUrl(): Boolean = this != null && this.contains("https://brand.example/nativeapps/authorization/cb")
    }

    /**
     * WebView calls JavascriptInterface methods on its own background thread, not the main thread.
     * Each bridge exposes a single method to page scripts.
     */
    inner class PostFormBridge {
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.showMessageError(message)
    }

    inner class ForgotPasswordBridge {
        /**
         * The message argument is ignored, so any call triggers showProfileRefresh.
         */
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.showProfileRefresh()
    }

    inner class TermsAndConditionsBridge {
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.showRetryState()
    }

    inner class PrivacyPolicyBridge {
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.reloadSignIn()
    }

    inner class AuthErrorBridge {
        /**
         * The page's error text is passed through unchanged.
         */
        @JavascriptInterface
        fun postMessage(error: String) = viewModel.showErrorState(error)
    }

    inner class LoginErrorBridge {
        @JavascriptInterface
        fun postMessage(error: String) = viewModel.showSignInError(error)
    }

    inner class ErrorFoundBridge {
        /**
         * errorCheckScript calls isErrorFound with the page title text.
         */
        @JavascriptInterface
        fun isErrorFound(error: String) = viewModel.showSignInError(error)
    }

    inner class ServerErrorBridge {
        /**
         * The error argument is ignored, so any call leads to showSignInRetry.
         */
        @JavascriptInterface
        fun postMessage(error: String) = viewModel.showSignInRetry()
    }
}
