/*
 * Holds optional text styling values; each field defaults to null, so decoded input may omit any
 * of them.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the Kotlin class name, labels the type in its descriptor and in
 * polymorphic type discriminators.
 */
@Serializable
@SerialName("com.raltetia.network.model.InlineTextStylingProperties")
data class InlineTextStylingProperties(
    val textColor: BorderColor? = null,
    val fontSize: Float? = null,
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val baselineTextAlign: FontBaselineAlignment? = null,
    val fontStyle: FontStyle? = null,
    val textTransform: TextTransform? = null,
    val letterSpacing: Float? = null,
    val textDecoration: TextDecoration? = null
)
