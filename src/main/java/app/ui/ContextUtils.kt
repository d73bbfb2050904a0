/*
 * Extension helpers that read from an Android Context: they find the hosting FragmentActivity by
 * unwrapping wrappers, query the accessibility service, resolve theme attributes to resource ids
 * and colours, read dimensions and show toasts. getThemeColor turns an attribute into a colour by
 * first resolving it through resolveAttributeResourceId.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Follows baseContext links until a FragmentActivity is found, and returns null once the chain
 * reaches a context that is not a ContextWrapper.
 */
fun Context.getFragmentActivity(): FragmentActivity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is FragmentActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

fun Context.isAccessibilityEnabled(): Boolean {
    // A missing or differently typed service gives false instead of throwing.
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    return accessibilityManager?.isEnabled ?: false
}

fun Context.resolveAttributeResourceId(attribute: Int): Int {
    val typedValue = TypedValue()
    // Because resolveRefs is true, a reference attribute yields its final resource id, while a
    // value that is not a reference leaves resourceId at 0.
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.resourceId
}

@JvmName("resolveAttributeResourceIdOf")
fun resolveAttributeResourceId(context: Context, attribute: Int): Int = context.resolveAttributeResourceId(attribute)

fun Context.getThemeColor(color: Int): Int {
    return ContextCompat.getColor(this, resolveAttributeResourceId(color))
}

fun Context.getDimension2(dimen: Int): Float {
    return resources.getDimension(dimen)
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
