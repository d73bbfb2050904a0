package core

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable span that runs its action; it draws no underline and leaves the colour to the
 * spans beside it (bold and colour spans are set over the same range).
 */
class ClickableTextSpan(private val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
