package ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the fragment's view (or, without one, from the activity's focused view). */
fun Fragment.hideKeyboard() {
    val view = view ?: activity?.currentFocus ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
