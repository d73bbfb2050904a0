package inputhint

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import outcome.Outcome
import java.util.Locale
import java.util.WeakHashMap

/*
 * Hint case of the app's input fields: Outcome.Success shows the resting hint (empty, unfocused
 * field) and the text in upper case; Outcome.Failure leaves both as written. A focused or filled
 * field always shows its hint as written.
 */

private val originalHints = WeakHashMap<TextInputLayout, CharSequence?>()

/** The TextInputLayout around this field (material wraps the field in a FrameLayout). */
internal fun EditText.inputLayout(): TextInputLayout? {
    var p = parent
    while (p != null) {
        if (p is TextInputLayout) return p
        p = p.parent
    }
    return null
}

/** The hint the field shows for its focus, text and case. */
fun hintFor(hint: CharSequence?, focused: Boolean, hasText: Boolean, hintCase: Outcome): CharSequence? =
    if (hint == null || focused || hasText || hintCase != Outcome.Success) hint
    else hint.toString().uppercase(Locale.getDefault())

private fun EditText.applyHint(hintCase: Outcome) {
    val layout = inputLayout() ?: return
    if (!originalHints.containsKey(layout)) originalHints[layout] = layout.hint
    val wanted = hintFor(originalHints[layout], hasFocus(), !text.isNullOrEmpty(), hintCase)
    if (layout.hint?.toString() != wanted?.toString()) layout.hint = wanted
}

/** Sets the layout's hint again for the current text, so a restored or programmatic text state shows. */
fun EditText.refreshHintText(hintCase: Outcome = Outcome.Failure) = applyHint(hintCase)

/** After a focus change, the hint follows once the focus has settled (posted on the view's scope). */
fun EditText.updateHintOnFocus(scope: CoroutineScope, hintCase: Outcome = Outcome.Failure) {
    scope.launch { applyHint(hintCase) }
}

fun EditText.updateHintCaseOnFocus(scope: CoroutineScope, hintCase: Outcome) = updateHintOnFocus(scope, hintCase)

/** Upper-cases the field's text for Outcome.Success, keeping the cursor; Failure leaves it. */
fun EditText.applyTextCase(hintCase: Outcome) {
    if (hintCase == Outcome.Success) {
        val current = text?.toString() ?: return
        val upper = current.uppercase(Locale.getDefault())
        if (upper != current) {
            val selection = selectionEnd
            setText(upper)
            if (selection in 0..upper.length) setSelection(selection)
        }
    }
    applyHint(hintCase)
}
