package app.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A tappable range of text that hands its link to onClick; drawn without the default underline. */
class LinkSpan(
    private val onClick: (String) -> Unit,
    private val link: String,
) : ClickableSpan() {
    override fun onClick(widget: View) = onClick(link)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
