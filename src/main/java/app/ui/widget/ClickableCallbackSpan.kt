package app.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A tappable range of text that runs [callback]; drawn underlined in the text's own colour. */
class ClickableCallbackSpan(private val callback: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = callback()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
