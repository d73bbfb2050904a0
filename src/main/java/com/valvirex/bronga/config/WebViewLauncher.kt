/*
 * Opens WebViewActivity with url and title extras through a weakly held context.
 */
package com.valvirex.bronga.config

import android.content.Context
import android.content.Intent
import com.valvirex.bronga.presentation.webview.WebViewActivity
import links.WebViewNavigator
import java.lang.ref.WeakReference

class WebViewLauncher(context: Context) : WebViewNavigator {
    /**
     * Keeps the launcher from holding the context alive; once the context has been collected,
     * openWebView does nothing.
     */
    private val contextRef = WeakReference(context)

    override fun openWebView(url: String, title: String) {
        contextRef.get()?.run {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            // Starting an activity from a non-activity context, such as the application context,
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}
