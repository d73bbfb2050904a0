/*
 * Builders of styled and clickable text. The extensions copy a CharSequence into a SpannableString
 * or SpannableStringBuilder and add bold, colour, underline or ClickableSpan spans. Each range
 * comes from given indices, from a search for a word, or from annotation spans. Clicks go through
 * createClickableSpan or createWordClickSpan. Every span is set SPAN_EXCLUSIVE_EXCLUSIVE, so text
 * inserted at a range's edges is not styled.
 */
package app.ui

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

fun createClickableSpan(listener: () -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener()
        }

        /**
         * Only clears the underline and does not call super, so the default link colour is not
         * applied either; colour comes from a separate ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}

/**
 * Has no updateDrawState override, so ClickableSpan's default underline and link colour apply, and
 * the click passes the matched word to action.
 */
private fun createWordClickSpan(word: String, action: (String) -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            action(word)
        }
    }
}

fun CharSequence.linkifyWord(boldWord: String, linkColor: Int, callback: () -> Unit): Spannable {
    // Only the first occurrence is styled. If boldWord is absent, fromIndex is -1 and the copy
    // comes back unstyled.
    val fromIndex = indexOf(boldWord)
    val endIndex = fromIndex + boldWord.length
    val spannableString = SpannableString(this)
    if (fromIndex >= 0) {
        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            fromIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(linkColor),
            fromIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            createClickableSpan(callback),
            fromIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

fun CharSequence.boldFrom(startIndex: Int): Spannable {
    val spannableString = SpannableString(this)
    spannableString.setSpan(StyleSpan(android.graphics.Typeface.BOLD), startIndex, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun CharSequence.linkifyAll(linkColor: Int, underline: Boolean, callback: () -> Unit): Spannable {
    // Click, optional underline and colour each cover the whole text, so a tap anywhere runs
    // callback.
    val spannable = SpannableString(this)
    spannable.setSpan(
        createClickableSpan(callback),
        0, spannable.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (underline) {
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    spannable.setSpan(
        ForegroundColorSpan(linkColor),
        0, spannable.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

fun CharSequence.linkifyAnnotations(
    linkColor: Int,
    vararg actionsByOrder: () -> Unit
): Spannable {
    try {
        // The cast succeeds only for SpannedString, such as string-resource text with annotation
        // tags. Any other type throws, and the catch returns a copy without links.
        val spanned = this as SpannedString
        val spannable = SpannableString(spanned)
        // Find the clickable annotations and make them clickable.
        val clickables = spanned.getSpans(
            0, spanned.length, Annotation::class.java
        )
        for (i in clickables.indices) {
            val annotation = clickables[i]
            // Annotations are paired with actions by position in the getSpans result. When actions
            // run out the loop stops and leaves the remaining annotations plain; extra actions are
            // ignored.
            val action = actionsByOrder.getOrNull(i) ?: break
            spannable.setSpan(
                createClickableSpan(action),
                spanned.getSpanStart(annotation),
                spanned.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                spanned.getSpanStart(annotation),
                spanned.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                spanned.getSpanStart(annotation),
                spanned.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    } catch (e: Exception) {
        // Copying through SpannedString keeps whatever spans the input already had.
        val spanned = SpannedString(this)
        return SpannableString(spanned)
    }
}

fun CharSequence.highlightAndLink(highlight: String, linkColor: Int, callback: () -> Unit): Spannable {
    // The link runs from the first occurrence of highlight to the end of the text, not just over
    // the highlighted word.
    val fromIndex = indexOf(highlight)
    return SpannableStringBuilder(this).apply {
        setSpan(
            createClickableSpan(callback),
            fromIndex, length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            ForegroundColorSpan(linkColor),
            fromIndex, length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun CharSequence.colorRange(startIndex: Int, endIndex: Int, colorId: Int): SpannableString {
    return SpannableString(this).apply {
        // colorId is applied directly as a colour value and is not resolved as a resource id.
        setSpan(ForegroundColorSpan(colorId), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun CharSequence.boldRange(startIndex: Int, endIndex: Int): Spannable {
    val spannableString = SpannableString(this)
    spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun CharSequence.linkWords(color: Int, wordList: List<String>, callback: (String) -> Unit): Spannable {
    return SpannableStringBuilder(this).apply {
        wordList.forEach {
            // Each word is matched at its first occurrence, and the callback receives the matched
            // text, which equals the word.
            val start = indexOf(it)
            val end = start + it.length
            setSpan(
                createWordClickSpan(subSequence(start, end).toString(), callback),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(color),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

fun CharSequence.linkWord(color: Int, clickableWord: String, callback: (String) -> Unit): Spannable {
    return SpannableStringBuilder(this).apply {
        // Only the first occurrence of clickableWord is linked.
        val start = indexOf(clickableWord)
        val end = start + clickableWord.length
        setSpan(
            createWordClickSpan(subSequence(start, end).toString(), callback),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun CharSequence.underlineText(): Spannable {
    val spannableString = SpannableString(this)
    spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * Top-level form of underlineText for callers that pass the text as an argument.
 */
@JvmName("underlineTextOf")
fun underlineText(text: CharSequence): Spannable = text.underlineText()

/** The details and terms links of a disclaimer: its first annotation opens the details, the second the terms. */
fun CharSequence.linkifyAnnotations(color: Int, onLinkDetailsClick: () -> Unit, onLinkTermsClick: () -> Unit): Spannable =
    linkifyAnnotations(color, *arrayOf(onLinkDetailsClick, onLinkTermsClick))

/** The text underlined whole, read as a property. */
val CharSequence.underlineText: Spannable get() = underlineText()
