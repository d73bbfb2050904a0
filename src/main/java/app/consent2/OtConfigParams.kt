/*
 * Caller-supplied style inputs: a string resource id for the description color and two typeface
 * keys.
 */
package app.consent2

data class OtConfigParams(
    val descriptionTextColorByBrand: Int,
    val typeFaceKey: String,
    val titleTypeFaceKey: String
)
