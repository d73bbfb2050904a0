package app.view.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/** Routes taps on the links of a text to the caller instead of opening them. */
object TextLinkUtils {
    /**
     * Shows [text] in [textView] with each of its links (URL spans) replaced by one that hands its
     * href to [onLinkClick]; the link keeps its place and look.
     */
    fun setLinkClickListener(textView: TextView, text: CharSequence, onLinkClick: (String) -> Unit) {
        val spannable = SpannableString(text)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(span.url)
            }, start, end, if (flags == 0) Spanned.SPAN_EXCLUSIVE_EXCLUSIVE else flags)
        }
        textView.text = spannable
    }
}
