/*
 * Light and dark colour strings, both optional; resolveColor picks between them.
 */
package layout.model

data class ThemeColorModel(
    val light: String? = null,
    val dark: String? = null
)
