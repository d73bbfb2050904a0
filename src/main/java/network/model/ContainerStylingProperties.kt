package network.model

import kotlinx.serialization.Serializable

/**
 * Styling properties of a container: flex layout, shadow, overflow,
 * gap and blur.
 *
 * All properties are optional.
 */
@Serializable
data class ContainerStylingProperties(
    val justifyContent: FlexJustification? = null,
    val alignItems: FlexAlignment? = null,
    val shadow: Shadow? = null,
    val overflow: Overflow? = null,
    val gap: Float? = null,
    val blur: Float? = null
)
