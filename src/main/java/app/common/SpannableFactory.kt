/*
 * Declares one conversion from a String to a SpannableString, implemented by
 * DefaultSpannableFactory.
 */
package app.common

import android.text.SpannableString

interface SpannableFactory {
    fun toSpannable(text: String): SpannableString
}
