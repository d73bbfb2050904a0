/*
 * Implements SpannableFactory by wrapping the text in a plain SpannableString with no spans.
 */
package app.common

import android.text.SpannableString

class DefaultSpannableFactory : SpannableFactory {
    override fun toSpannable(text: String): SpannableString {
        return SpannableString(text)
    }
}
