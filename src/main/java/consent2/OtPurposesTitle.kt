/*
 * Text style for the purposes title: typeface key, font size, and a color that may be null.
 */
package consent2

data class OtPurposesTitle(
    val typeFaceKey: String,
    val fontSize: Int,
    val textColor: String?
)
