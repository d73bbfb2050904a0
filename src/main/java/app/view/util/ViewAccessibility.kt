package app.view.util

import accessibility.NodeInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.core.view.a_2

/**
 * Applies a role description to this view's accessibility node.
 */
fun View.setAccessibilityRole(role: String) {
    ViewCompat.p0(this, object : a_2() {
        override fun g(host: View, info: NodeInfo) {
            // The super call runs first, and the role is set after it.
            super.g(host, info)
            info.setRoleDescription(role)
        }
    })
}

/**
 * Adds a click accessibility action titled with [customMessage].
 */
fun View.setAccessibilityCustomAction(customMessage: String) {
    ViewCompat.p0(this, object : a_2() {
        override fun g(host: View, info: NodeInfo) {
            super.g(host, info)
            // Uses the standard ACTION_CLICK id, with customMessage as its label.
            val action = NodeInfo.Action(AccessibilityNodeInfo.ACTION_CLICK, customMessage)
            info.addAction(action)
        }
    })
}
fun View.clearAccessibilityActions() {
    ViewCompat.p0(this, object : a_2() {
        override fun g(host: View, info: NodeInfo) {
            super.g(host, info)
            // actionList may be null, and then no action is removed.
            info.actionList?.forEach { action ->
                info.removeAction(action)
            }
        }
    })
}
fun View?.removeFromParent() {
    // A null receiver or a parent that is not a ViewGroup leaves the view where it is.
    if (this == null) return
    (parent as? ViewGroup)?.removeView(this)
}
