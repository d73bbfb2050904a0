package inputfilters

import android.text.InputFilter
import android.text.Spanned

/** Lets only letters and digits into a promo code field; anything else typed or pasted is dropped. */
class PromoCodeInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) if (source[i].isLetterOrDigit()) kept.append(source[i])
        return if (kept.length == end - start) null else kept
    }
}
