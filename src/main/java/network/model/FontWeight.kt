/*
 * Maps the layout schema's nine numeric weight strings onto enum constants; decoding matches the
 * SerialName, not the constant name, and encoding writes it back.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A font weight as the layout schema writes it ("100" .. "900").
 */
@Serializable
@SerialName("com.raltetia.network.model.FontWeight")
enum class FontWeight {
    @SerialName("100") W100,
    @SerialName("200") W200,
    @SerialName("300") W300,
    @SerialName("400") W400,
    @SerialName("500") W500,
    @SerialName("600") W600,
    @SerialName("700") W700,
    @SerialName("800") W800,
    @SerialName("900") W900,
}
