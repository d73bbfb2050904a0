/*
 * Links a fragment's view to the system accessibility state. observe keeps weak references to the
 * fragment and its view, registers with AccessibilityManager, reports the current state at once,
 * and then forwards later changes while the view is still reachable. As fragment lifecycle
 * callbacks, it hides the view from accessibility on pause and restores it on resume when the
 * fragment is visible. On destroy it unregisters itself and drops the callback.
 */
package app.filter

import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

class AccessibilityStateObserver : FragmentManager.FragmentLifecycleCallbacks(),
    AccessibilityManager.AccessibilityStateChangeListener {
    /**
     * These are weak so the observer does not keep a destroyed fragment alive; they stay empty
     * until observe succeeds.
     */
    private var fragmentRef: WeakReference<Fragment> = WeakReference<Fragment>(null)
    private var viewRef: WeakReference<View> = WeakReference<View>(null)
    private var onChanged: ((Boolean) -> Unit)? = null

    private fun findAccessibilityManager(): AccessibilityManager? {
        val fragment = fragmentRef.get()
        // "accessibility" is the Context.ACCESSIBILITY_SERVICE name; the result is null once the
        // fragment is collected or has no context.
        val systemService = fragment?.context?.getSystemService("accessibility")
        return systemService as? AccessibilityManager
    }

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // Changes are dropped when the view was never set or has been collected.
        if (viewRef.get() != null) {
            val callback = onChanged
            if (callback != null) {
                callback.invoke(enabled)
            }
        }
    }

    fun makeAccessible() {
        val view = viewRef.get()
        if (view != null) {
            // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
            view.importantForAccessibility = 1
        }
    }

    fun hideFromAccessibility() {
        val view = viewRef.get()
        if (view != null) {
            // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the whole subtree.
            view.importantForAccessibility = 4
        }
    }

    fun observe(fragment: Fragment, onChanged: ((Boolean) -> Unit)?) {
        // A fragment that is neither visible nor resumed is ignored, and earlier references and
        // listeners are left untouched.
        if (fragment.isVisible || fragment.isResumed) {
            fragmentRef = WeakReference(fragment)
            viewRef = WeakReference<View>(fragment.view)
            this.onChanged = onChanged
            val accessibilityManager = findAccessibilityManager()
            if (accessibilityManager != null) {
                accessibilityManager.addAccessibilityStateChangeListener(this)
                if (onChanged != null) {
                    onChanged.invoke(accessibilityManager.isEnabled)
                }
            }
        }
    }

    fun stopObserving() {
        val accessibilityManager = findAccessibilityManager()
        if (accessibilityManager != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(this)
        }
        onChanged = null
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        fm.unregisterFragmentLifecycleCallbacks(this)
        stopObserving()
        super.onFragmentDestroyed(fm, f)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        hideFromAccessibility()
        super.onFragmentPaused(fm, f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        if (f.isVisible) {
            makeAccessible()
        }
    }
}
