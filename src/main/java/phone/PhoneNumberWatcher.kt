package phone

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Keeps a phone field to one US number: a digit typed past the tenth (eleventh with a leading 1)
 * is dropped again.
 */
class PhoneNumberWatcher(private val target: TextView) : TextWatcher {
    // The text before the latest one-character edit that started within the limit. Such an edit
    // past the limit goes back to it, also where a formatter has rewritten the whole text in
    // between; a longer edit, such as a paste, is cut from its end.
    private var fitting: String? = null

    override fun afterTextChanged(s: Editable?) {
        if (s == null || fits(s)) return
        fitting?.let { s.replace(0, s.length, it) } ?: s.delete(s.length - 1, s.length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (s != null && fits(s)) fitting = if (after - count == 1) s.toString() else null
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun fits(s: CharSequence): Boolean {
        val max = if (s.firstOrNull { it.isDigit() } == '1') MAX_DIGITS + 1 else MAX_DIGITS
        return s.count(Char::isDigit) <= max
    }

    private companion object {
        const val MAX_DIGITS = 10
    }
}
