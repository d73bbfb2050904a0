/*
 * Holds the four string arguments that a web view screen receives through navigation and rebuilds
 * them from a Bundle. A missing key falls back to an empty string, but a key present with a null
 * value throws IllegalArgumentException. For example, a bundle holding only url gives an empty
 * title, screen and videoName.
 */
package webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewActivityArgs(
    val url: String = "",
    val title: String = "",
    val screen: String = "",
    val videoName: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewActivityArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(WebViewActivityArgs::class.java.classLoader)
            return WebViewActivityArgs(
                url = if (bundle.containsKey("url")) bundle.getString("url") ?: throw IllegalArgumentException(
                    "Argument \"url\" is marked as non-null but was passed a null value.",
                ) else "",
                title = if (bundle.containsKey("title")) bundle.getString("title") ?: throw IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value.",
                ) else "",
                screen = if (bundle.containsKey("screen")) bundle.getString("screen") ?: throw IllegalArgumentException(
                    "Argument \"screen\" is marked as non-null but was passed a null value.",
                ) else "",
                videoName = if (bundle.containsKey("videoName")) bundle.getString("videoName") ?: throw IllegalArgumentException(
                    "Argument \"videoName\" is marked as non-null but was passed a null value.",
                ) else "",
            )
        }
    }
}
