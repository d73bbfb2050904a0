/*
 * Serializable styling value with optional minimum, maximum and exact width and height, plus a Z
 * rotation.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so encoded input may omit any of them.
 */
@Serializable
@SerialName("com.raltetia.network.model.DimensionStylingProperties")
data class DimensionStylingProperties(
    val minWidth: Float? = null,
    val maxWidth: Float? = null,
    val width: DimensionWidthValue? = null,
    val minHeight: Float? = null,
    val maxHeight: Float? = null,
    val height: DimensionHeight? = null,
    val rotateZ: Float? = null
)
