/*
 * Holds optional serializable flex-child settings; every field defaults to null, so it may be
 * missing from input.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class FlexChildStylingProperties(
    val weight: Float? = null,
    val order: Int? = null,
    val alignSelf: FlexAlignment? = null,
)
