/*
 * Serializable wrapper that carries text styling properties for inline text.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class InLineTextStyle(
    val text: TextStylingProperties
)
