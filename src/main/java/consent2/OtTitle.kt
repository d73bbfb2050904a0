/*
 * Title text style holding a typeface key, a font size and an optional text color.
 */
package consent2

data class OtTitle(
    val typeFaceKey: String,
    val fontSize: Int,
    val textColor: String?
)
