// Stand-in for FullStory's Android SDK (com.fullstory.FS), which no registry serves.
// Only the members the app calls; it records nothing and never touches the network (its log
// calls write to android.util.Log).
package com.fullstory;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.Collections;
import java.util.Map;

public final class FS {
    private FS() {}

    /** The SDK's wrapper of ImageView.setImageResource: sets the image (the SDK also notes it for replay). */
    public static void Resources_setImageResource(android.widget.ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void init(Context application, Context base) {}

    /** The URL of the current session; empty while no session is recorded (always, here). */
    public static String getCurrentSession() {
        return "";
    }

    public static FSPage page(String pageName) {
        return new FSPage(pageName, Collections.<String, Object>emptyMap());
    }

    public static FSPage page(String pageName, Map<String, ?> properties) {
        return new FSPage(pageName, properties);
    }

    public static void trackWebView(WebView webView) {}

    public static void log_d(String tag, String message) { Log.d(tag, message); }

    public static void log_i(String tag, String message) { Log.i(tag, message); }

    public static void log_w(String tag, String message) { Log.w(tag, message); }

    public static void log_e(String tag, String message) { Log.e(tag, message); }
    public static void log_e(String tag, String message, Throwable error) { Log.e(tag, message, error); }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
