package text

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Makes the parts of a text marked with <annotation> tags (in string resources) tappable, in the
 * given color: the n-th marked part runs the n-th action. A text with no marked part links as a
 * whole to the first action. Marked parts before [startIndex] stay plain.
 */
object LinkSpannableBuilder {
    fun build(text: CharSequence, color: Int, onClicks: Array<out () -> Unit>, startIndex: Int = 0): SpannableString {
        val result = SpannableString(text)
        val marks = result.getSpans(0, result.length, Annotation::class.java).sortedBy { result.getSpanStart(it) }
        val ranges = if (marks.isEmpty()) listOf(0 to result.length) else marks.drop(startIndex).map { result.getSpanStart(it) to result.getSpanEnd(it) }
        ranges.zip(onClicks.drop(if (marks.isEmpty()) 0 else startIndex)).forEach { (range, action) ->
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = true
                }
            }, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.setSpan(ForegroundColorSpan(color), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
}
