/*
 * Text style for the always-active status of purposes: typeface key, font size, optional color.
 */
package consent2

data class OtPurposesAlwaysActiveStatus(
    val typeFaceKey: String,
    val fontSize: Int,
    val textColor: String?
)
