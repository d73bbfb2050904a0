/*
 * Detects the soft keyboard opening or closing by comparing the root view's height with the
 * window's visible frame on every global layout pass, and reports only state changes to the
 * listener. startObserving adds the layout listener, and stopObserving removes it.
 */
package app.ui.widget

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding

class KeyboardVisibilityObserver<T : ViewBinding>(private val binding: T) {

    /**
     * Starts true, so if the keyboard is closed at the first layout pass, onKeyboardHidden fires
     * once.
     */
    private var keyboardVisible: Boolean = true
    var keyboardHeight = 0
        private set

    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    private var listener: KeyboardVisibilityListener? = null

    private fun checkKeyboardState(observer: KeyboardVisibilityObserver<*>) {
        val r = Rect()
        observer.binding.root.getWindowVisibleDisplayFrame(r)

        // For example, a root of 2000 px with a frame bottom of 1200 gives 800, above the 300 px
        // threshold (15% of 2000), so the keyboard counts as open.
        val heightDiff = observer.binding.root.height - r.bottom
        observer.keyboardHeight = heightDiff

        // Keyboard shown
        val isOpen = heightDiff > 0.15 * observer.binding.root.height

        // Check if state changed
        if (isOpen != observer.keyboardVisible) {
            observer.keyboardVisible = isOpen
            if (isOpen) {
                observer.listener?.onKeyboardShown()
            } else {
                observer.listener?.onKeyboardHidden()
            }
        }
    }

    fun startObserving() {
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            checkKeyboardState(this)
        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun stopObserving() {
        if (::globalLayoutListener.isInitialized) {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    fun setListener(listener: KeyboardVisibilityListener) {
        this.listener = listener
    }

    interface KeyboardVisibilityListener {

        fun onKeyboardShown()

        fun onKeyboardHidden()
    }
}
