/*
 * Small View helpers for visibility, accessibility focus and click debouncing.
 */
package app.util

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Ref

// Extension function to debounce OnClickListener
@JvmOverloads
fun View.setDebouncedClickListener(
    debounceTime: Long = 2000L,
    onClickAction: () -> Unit
) {
    // Per-listener flag: a click runs the action only while it is true, and postDelayed resets it
    // after debounceTime. With the 2000 ms default, clicks at 0 ms and 1500 ms run it once; one at
    // 2100 ms runs it again.
    val canClick = Ref.BooleanRef()
    canClick.element = true
    fun enableClick(canClick: Ref.BooleanRef) {
        canClick.element = true
    }
    this.setOnClickListener {
        if (canClick.element) {
            canClick.element = false
            onClickAction()
            this.postDelayed({ enableClick(canClick) }, debounceTime)
        }
    }
}


fun View.hideView() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

// Requests accessibility focus for this view.
fun View.disableAutofill() {
    ViewCompat.performAccessibilityAction(
        this,
        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
        null
    )
}

fun View.showView() {
    this.visibility = View.VISIBLE
}
