package spannable

import android.text.SpannableString

/**
 * Makes a fresh SpannableString (no spans) of a text for callers to style; an interface so mappers
 * can be given it and tests can swap it.
 */
interface SpannableStringProvider {
    fun create(text: CharSequence): SpannableString

    fun provide(text: CharSequence): SpannableString = create(text)
    fun createSpannable(text: CharSequence): SpannableString = create(text)
    fun getSpannableString(text: CharSequence): SpannableString = create(text)
    fun toSpannable(text: CharSequence): SpannableString = create(text)
    fun toSpannableString(text: CharSequence): SpannableString = create(text)
}

class DefaultSpannableStringProvider : SpannableStringProvider {
    override fun create(text: CharSequence): SpannableString = SpannableString(text)
}
