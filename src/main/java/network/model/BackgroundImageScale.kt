/*
 * Lists three image scaling modes, each serialized as its lowercase SerialName, such as "crop".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackgroundImageScale(private val value: String) {
    @SerialName("crop") Crop("crop"),
    @SerialName("fit") Fit("fit"),
    @SerialName("fill") Fill("fill"),
}
