package app.ui.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.isMultipleOf

/**
 * Inserts the separator every groupSize characters. With the defaults, "12345678" becomes
 * "1234-5678".
 */
class GroupingTextWatcher(private val ownerView: View, private val separator: Char = '-', private val groupSize: Int = 4, private val newTextCallback: ((String) -> Unit)? = null) : TextWatcher {

    private var updatingText = false

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(sequence: Editable?) {
        // Stop events if not in focus
        if (sequence == null || !ownerView.hasFocus()) return

        // The insert below re-enters this method; this flag skips that nested call once.
        if (updatingText) {
            updatingText = false
            return
        }

        // Remove separators that are not at a group boundary or that end the text
        var i = 0
        while (i < sequence.length) {
            val subStr = sequence[i]
            if (separator == subStr) {
                val next = i + 1
                // If the separator is not at the groupSeparator point then remove it
                if (!next.isMultipleOf(groupSize + 1) || next == sequence.length) {
                    sequence.delete(i, next)
                    continue
                }
            }
            i++
        }

        // Iterate grouping
        var g = groupSize
        // Steps of groupSize + 1 pass over each separator. A non-digit at g is kept without
        // inserting.
        while (g < sequence.length) {
            if (Character.isDigit(sequence[g])) {
                updatingText = true

                // Create significant length in blocks of iterated grouping plus previous separators
                sequence.insert(g, separator.toString())
                g += groupSize + 1
            } else {
                g += groupSize + 1
            }
        }

        // Receives the text after grouping.
        newTextCallback?.invoke(sequence.toString())
    }
}
