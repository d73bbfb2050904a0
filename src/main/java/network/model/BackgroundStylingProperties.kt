/*
 * Holds an optional background color and image; kotlinx decoding leaves either null when its key
 * is absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BackgroundStylingProperties")
data class BackgroundStylingProperties(
    val backgroundColor: BorderColor? = null,
    val backgroundImage: BackgroundImage? = null,
)
