package uiutils

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * [text] with each first occurrence of [links] (case ignored) as a tappable span in [color];
 * a tap hands that link's word to [onClick].
 */
fun buildClickableSpannable(text: String, color: Int, links: List<String>, onClick: (String) -> Unit): Spannable {
    val spannable = SpannableString(text)
    links.forEach { link ->
        val start = text.indexOf(link, ignoreCase = true)
        if (start < 0 || link.isEmpty()) return@forEach
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(link)
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }, start, start + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
