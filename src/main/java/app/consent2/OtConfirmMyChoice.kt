/*
 * Confirm-choice button style; OneTrustConfigSerializer fills it with font size 16.
 */
package app.consent2

internal data class OtConfirmMyChoice(
    val typeFaceKey: String,
    val fontSize: Int,
    val textColor: String?
)
