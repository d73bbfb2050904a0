/*
 * Prepares the caller's SpannableTextBuilder before link spans are added.
 */
package resources

import android.text.Spannable
import text.spans.SpannableTextBuilder

/** [text.LinkSpannableBuilder] over the text put through the caller's [SpannableTextBuilder]. */
object LinkSpannableBuilder {

    /**
     * Same as build from index 0, with the actions array spread into the vararg.
     */
    fun buildAll(
        baseText: CharSequence,
        linksColor: Int,
        spannableTextBuilder: SpannableTextBuilder,
        actions: Array<() -> Unit>,
    ): Spannable = build(baseText, 0, linksColor, spannableTextBuilder, *actions)

    fun build(
        baseText: CharSequence,
        startIndex: Int,
        linksColor: Int,
        spannableTextBuilder: SpannableTextBuilder,
        vararg actions: () -> Unit,
    ): Spannable {
        // Empties the caller's builder first, so spans and text from an earlier build don't carry
        // into this result.
        spannableTextBuilder.removeAllSpans()
        spannableTextBuilder.clear()
        return text.LinkSpannableBuilder.build(spannableTextBuilder.append(baseText).build(), linksColor, actions, startIndex)
    }
}
