/*
 * Trims and lowercases the name, then capitalizes its first character in the locale.
 */
package checkoututils

import java.util.Locale

object NameFormatter {
    /** "jANE" becomes "Jane". */
    fun formatName(name: String, locale: Locale): String =
        name.trim().lowercase(locale).replaceFirstChar { it.titlecase(locale) }
}
