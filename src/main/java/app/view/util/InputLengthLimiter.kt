package app.view.util

import android.text.InputFilter
import android.widget.EditText

/** Caps how many characters a field takes, keeping its other input filters. */
object InputLengthLimiter {
    fun setMaxLength(editText: EditText, maxLength: Int) {
        val others = editText.filters.filterNot { it is InputFilter.LengthFilter }
        editText.filters = (others + InputFilter.LengthFilter(maxLength)).toTypedArray()
    }
}
