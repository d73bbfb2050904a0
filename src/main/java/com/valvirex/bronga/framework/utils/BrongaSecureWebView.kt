/*
 * Restricts a WebView so that loadUrl and postUrl go through only for https URLs, tracking the
 * view with FS just before each load. Any other or unparsable URL goes to showSecurityBreach,
 * which calls the registered listener or shows a toast if none is set. loadScript looks up a fixed
 * JavaScript snippet by id, puts escaped credentials into its placeholders and runs it as a
 * javascript: URL. Inline data loading is turned off.
 */
package com.valvirex.bronga.framework.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.Keep
import com.fullstory.FS
import java.net.MalformedURLException
import java.net.URL

class BrongaSecureWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {
    /**
     * Callers pass these ids as strings to loadScript, and each id is a key in scriptsById.
     */
    @Keep
    enum class JavaScriptIds(val id: String) {
        FILL_CREDENTIALS("fillCredentials"),
        FILL_GUEST_CREDENTIALS("fillGuestCredentials"),
        SUBMIT_SIGN_IN("submitSignIn")
    }

    /**
     * USERNAME_KEY and PASSWORD_KEY are placeholders that loadScript replaces.
     * setSignInButtonState and postOk are not defined in these snippets, so they must already
     * exist in the loaded page.
     */
    private val scriptsById = mapOf(
        Pair(
            JavaScriptIds.FILL_CREDENTIALS.id, """ 
            javascript: function fillCredentials() {
                document.getElementById("username").value = 'USERNAME_KEY';
                document.getElementById("password").value = 'PASSWORD_KEY';
            }
            fillCredentials();
            setSignInButtonState();
            """
        ), Pair(
            JavaScriptIds.FILL_GUEST_CREDENTIALS.id, """ 
            javascript: function fillGuestCredentials() {
                document.getElementById("email").value = 'USERNAME_KEY';
            }
            fillGuestCredentials();
            """
        ), Pair(
            JavaScriptIds.SUBMIT_SIGN_IN.id,
            "javascript: function dummyFunc() {}\n" +
                    "                postOk();\n" +
                    "                "
        )
    )

    interface SecurityErrorListener {
        fun onSecurityError()
    }


    /**
     * Stays null until setOnSecurityErrorListener is called, and while it is null a security error
     * shows a toast instead.
     */
    private var securityErrorListener: SecurityErrorListener? = null

    override fun loadUrl(url: String) {
        if (isHttps(url)) {
            FS.trackWebView(this)
            super.loadUrl(url)
        } else {
            showSecurityBreach()
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        if (isHttps(url)) {
            FS.trackWebView(this)
            super.loadUrl(url, additionalHttpHeaders)
        } else {
            showSecurityBreach()
        }
    }

    private fun isHttps(url: String): Boolean {
        val scheme = try {
            URL(url).protocol
        } catch (e: MalformedURLException) {
            return false
        }
        return scheme.equals("https", ignoreCase = true)
    }

    /**
     * onSecurityError returns Unit, which is not null, so the toast shows only when no listener is
     * set.
     */
    private fun showSecurityBreach() {
        securityErrorListener?.onSecurityError()
                ?: Toast.makeText(context, "Security Breach Detected", Toast.LENGTH_SHORT)
                    .show()
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal.
    private fun escapeForScript(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    /**
     * An id not found in scriptsById is treated as a security error. If parameters is null, the
     * placeholders are left in the script as they are. Matching is case-insensitive, so
     * "username_key" is replaced as well.
     */
    fun loadScript(
        id: String, parameters: Pair<String, String>?
    ) {
        var script = scriptsById[id]
        if (script != null && parameters != null) {
            script = script.replace(
                "USERNAME_KEY", escapeForScript(parameters.first), ignoreCase = true
            ).replace("PASSWORD_KEY", escapeForScript(parameters.second), ignoreCase = true)
        }
        if (script != null) {
            FS.trackWebView(this)
            // This calls super.loadUrl directly because the overridden loadUrl would reject a
            // javascript: URL in isHttps.
            super.loadUrl(script)
        } else {
            showSecurityBreach()
        }
    }


    /**
     * The body does not call super, so any inline HTML passed here is dropped without notice.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Loading inline data is intentionally disabled.
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        // Loading inline data is intentionally disabled.
    }

    override fun postUrl(url: String, postData: ByteArray) {
        if (isHttps(url)) {
            FS.trackWebView(this)
            super.postUrl(url, postData)
        } else {
            showSecurityBreach()
        }
    }

    /**
     * Setting a listener replaces the previous one, so only one listener is held at a time.
     */
    fun setOnSecurityErrorListener(securityErrorListener: SecurityErrorListener) {
        this.securityErrorListener = securityErrorListener
    }
}
