package app.ui

import android.content.res.Resources

object LifecycleHelper {
    /** The current screen width in dp. */
    fun screenWidthDp(): Int = Resources.getSystem().configuration.screenWidthDp

    /** Closes the soft keyboard that a fragment's focused field opened. */
    fun hideKeyboard(fragment: androidx.fragment.app.Fragment) {
        val view = fragment.view?.findFocus() ?: fragment.view ?: return
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
