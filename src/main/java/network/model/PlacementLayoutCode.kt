/*
 * Lists the placement layout codes read from serialized data; decoding matches the "MobileSdk."
 * serial names, not the constant names.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkPlacementLayoutCode")
enum class PlacementLayoutCode {
    /**
     * The wire name is "LightboxLayout" even though the constant is spelled LightBoxLayout.
     */
    @SerialName("MobileSdk.LightboxLayout")
    LightBoxLayout,

    @SerialName("MobileSdk.EmbeddedLayout")
    EmbeddedLayout,

    @SerialName("MobileSdk.OverlayLayout")
    OverlayLayout,

    @SerialName("MobileSdk.BottomSheetLayout")
    BottomSheetLayout
}
