package phone

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Keeps a phone field to one US number: a digit typed past the tenth (eleventh with a leading 1)
 * is dropped again.
 */
class PhoneNumberWatcher(private val target: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val digits = s.count(Char::isDigit)
        val max = if (s.firstOrNull { it.isDigit() } == '1') MAX_DIGITS + 1 else MAX_DIGITS
        if (digits > max) s.delete(s.length - 1, s.length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private companion object {
        const val MAX_DIGITS = 10
    }
}
