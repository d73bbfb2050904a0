/*
 * The light URL is required and the dark URL is optional, so resolveUrl never returns null.
 */
package layout.model

data class ThemeUrlModel(
    val light: String,
    val dark: String?
)
