/*
 * Kotlin lambda wrappers for EditText text-change and editor-action callbacks; each forwards only
 * the callback it needs and leaves the other overrides empty.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Each call adds another TextWatcher without removing earlier ones, so calling it twice runs both
 * actions on every change.
 */
fun EditText.setAfterTextChangedListener(action: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            action()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.setTextChangeListener(action: (CharSequence?, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            action(s, start, before, count)
        }
    })
}

fun EditText.setOnEditorDoneListener(action: () -> Boolean) {
    // Replaces any earlier editor-action listener. Actions other than DONE return false, so
    // default handling still runs for them.
    return setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
        } else false
    }
}
