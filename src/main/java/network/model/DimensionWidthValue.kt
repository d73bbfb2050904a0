/*
 * Describes a width as one of three serializable variants: a fixed number, a fit mode or a
 * percentage.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionWidthValue")
sealed class DimensionWidthValue {
    /**
     * Each SerialName tag picks its variant during decoding, so renaming one breaks data using the
     * old tag.
     */
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : DimensionWidthValue()

    @Serializable
    @SerialName("fit")
    data class Fit(val value: WidthFitValue) : DimensionWidthValue()

    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : DimensionWidthValue()
}
