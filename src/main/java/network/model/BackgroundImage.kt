/*
 * Serializable background image with a required static URL; position and scale are optional and
 * default to null when absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BackgroundImage")
data class BackgroundImage(
    val url: StaticImageUrl,
    val position: BackgroundImagePosition? = null,
    val scale: BackgroundImageScale? = null,
)
