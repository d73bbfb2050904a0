/*
 * afterTextChanged rebuilds the whole text from its digits after every edit. It replaces the text
 * only when the result differs, and then moves the cursor to the end.
 */
package formatting

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps an expiry date field as MM/YY: the slash follows the month's two digits. */
class ExpiryDateFormatWatcher(private val editText: EditText) : TextWatcher {
    /**
     * Set while the watcher rewrites the text, because replace calls afterTextChanged again; the
     * flag stops that nested call.
     */
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }.take(4).toString()
        // Non-digits and digits beyond four are dropped: "a1b2c3d4e5" gives "12/34", while "12"
        // stays "12".
        val formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        if (formatted != s.toString()) {
            editing = true
            s.replace(0, s.length, formatted)
            editText.setSelection(s.length)
            editing = false
        }
    }
}
