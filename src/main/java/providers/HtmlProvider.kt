package providers

import android.text.Spanned

/** Turns HTML text (from the content service) into styled text for a TextView. */
interface HtmlProvider {
    fun htmlParse(source: String, flags: Int): Spanned
}
