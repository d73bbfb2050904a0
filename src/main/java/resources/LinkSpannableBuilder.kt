package resources

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.ui.createClickableSpan
import text.spans.SpannableTextBuilder

/**
 * Makes the annotated parts of a string resource's text (`<annotation>` spans) into links: the n-th
 * annotation (from [build]'s start index) runs the n-th action and shows in the links' colour.
 */
object LinkSpannableBuilder {

    fun buildAll(
        baseText: CharSequence,
        linksColor: Int,
        spannableTextBuilder: SpannableTextBuilder,
        actions: Array<() -> Unit>,
    ): Spannable = build(baseText, 0, linksColor, spannableTextBuilder, *actions)

    /** Annotations before [startIndex] stay plain; annotations beyond the actions too. */
    fun build(
        baseText: CharSequence,
        startIndex: Int,
        linksColor: Int,
        spannableTextBuilder: SpannableTextBuilder,
        vararg actions: () -> Unit,
    ): Spannable {
        spannableTextBuilder.removeAllSpans()
        spannableTextBuilder.clear()
        val text = SpannableString(spannableTextBuilder.append(baseText).build())
        val annotations = text.getSpans(0, text.length, Annotation::class.java).sortedBy { text.getSpanStart(it) }
        annotations.drop(startIndex).zip(actions.toList()).forEach { (annotation, action) ->
            val start = text.getSpanStart(annotation)
            val end = text.getSpanEnd(annotation)
            text.setSpan(createClickableSpan(action), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(linksColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
