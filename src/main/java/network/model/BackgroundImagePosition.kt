/*
 * Lists the nine positions a background image can take; each serializes as the string in its
 * @SerialName, so JSON "top-right" decodes to TopRight.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BackgroundImagePosition")
enum class BackgroundImagePosition(private val label: String) {
    @SerialName("top")
    Top("top"),

    @SerialName("right")
    Right("right"),

    @SerialName("bottom")
    Bottom("bottom"),

    @SerialName("left")
    Left("left"),

    @SerialName("center")
    Center("center"),

    @SerialName("top-right")
    TopRight("top-right"),

    /**
     * Compound positions put the vertical edge first, then the horizontal, joined by a hyphen.
     */
    @SerialName("top-left")
    TopLeft("top-left"),

    @SerialName("bottom-left")
    BottomLeft("bottom-left"),

    @SerialName("bottom-right")
    BottomRight("bottom-right");
}
