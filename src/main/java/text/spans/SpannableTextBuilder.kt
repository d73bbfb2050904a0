/*
 * Wraps a SpannableStringBuilder with chainable append and setSpan calls; build hands back a copy.
 */
package text.spans

import android.text.SpannableStringBuilder

class SpannableTextBuilder(private val builder: SpannableStringBuilder = SpannableStringBuilder()) {

    fun append(text: CharSequence?): SpannableTextBuilder {
        builder.append(text)
        return this
    }

    fun setSpan(what: Any, start: Int, end: Int, flags: Int): SpannableTextBuilder {
        builder.setSpan(what, start, end, flags)
        return this
    }

    fun clear() {
        builder.clear()
    }

    /** Drops the spans, keeping the text (clear() then empties the text). */
    fun reset() = removeAllSpans()

    fun removeAllSpans() {
        // Asking for Any over the full length returns every span, and each is removed in turn.
        builder.getSpans(0, builder.length, Any::class.java).forEach { builder.removeSpan(it) }
    }

    /**
     * The copy carries text and spans, so later edits here leave a built result unchanged.
     */
    fun build(): SpannableStringBuilder = SpannableStringBuilder(builder)
}
