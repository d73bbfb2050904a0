/*
 * Passes the source and flags to HtmlCompat.fromHtml unchanged.
 */
package providers

import android.text.Spanned
import androidx.core.text.HtmlCompat

class HtmlProviderImpl : HtmlProvider {
    override fun htmlParse(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)
}
