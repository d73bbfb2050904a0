/*
 * Extension functions that change how a view is presented to accessibility services. Each one
 * installs an AccessibilityDelegateCompat that edits the node after the default initialization
 * runs. ViewCompat.setAccessibilityDelegate replaces any delegate already on the view, so if two
 * of these setters are called on one view, only the last one takes effect.
 */
package app.view.util

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat

fun View.setAccessibilityRole(role: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The role description is announced in place of the widget type.
            info.setRoleDescription(role)
        }
    })
}

/**
 * Adds a click accessibility action titled with [customMessage].
 */
fun View.setAccessibilityCustomAction(customMessage: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Reuses the standard click action id, so the message labels the view's click rather
            // than adding a separate custom action.
            val action = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, customMessage)
            info.addAction(action)
        }
    })
}
fun View.clearAccessibilityActions() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // super runs first so the default actions are present, and then every one of them is
            // removed.
            info.actionList?.forEach { action ->
                info.removeAction(action)
            }
        }
    })
}
fun View?.removeFromParent() {
    // A null receiver is a no-op, and so is a view whose parent is missing or is not a ViewGroup.
    if (this == null) return
    (parent as? ViewGroup)?.removeView(this)
}
