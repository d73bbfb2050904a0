/*
 * Waits 500 ms, then marks the activity's toolbar and web view as important for accessibility and
 * calls onContentReady.
 */
package com.valvirex.bronga.presentation.webview

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun updateAccessibilityAfterDelay(activity: WebViewActivity) {
    delay(500L)
    activity.binding.toolbar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    activity.binding.webView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    activity.onContentReady()
}
