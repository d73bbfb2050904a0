package app.text

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import java.lang.ref.WeakReference

/** The plural text for [quantity] with [args] filled in; "" once the context is gone. */
fun WeakReference<Context>.getQuantityString(resId: Int, quantity: Int, vararg args: Any?): String =
    get()?.resources?.getQuantityString(resId, quantity, *args).orEmpty()

/** The styled text of a string resource (its annotations kept); "" once the context is gone. */
fun WeakReference<Context>.getText(resId: Int): CharSequence = get()?.getText(resId) ?: ""

/**
 * Each annotated part of the text becomes a link in [linkColor] that runs the action of the same
 * order; [textStyle] (a Typeface style, 0 for normal) is applied to the links. Text without
 * annotations comes back unchanged.
 */
fun CharSequence.toLinkSpannable(textStyle: Int = 0, linkColor: Int, vararg actions: () -> Unit): Spannable {
    val spannable = SpannableString(this)
    val annotations = (this as? Spanned)?.getSpans(0, length, Annotation::class.java).orEmpty()
    annotations.forEachIndexed { i, annotation ->
        val action = actions.getOrNull(i) ?: return spannable
        val start = spannable.getSpanStart(annotation)
        val end = spannable.getSpanEnd(annotation)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (textStyle != 0) spannable.setSpan(StyleSpan(textStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
