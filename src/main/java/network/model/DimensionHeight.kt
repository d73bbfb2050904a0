package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A height: fixed dp, fitted to the content or to the parent, or a percentage of the parent.
 */
@Serializable
@SerialName("com.raltetia.network.model.DimensionHeightValue")
sealed class DimensionHeight {
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : DimensionHeight()

    @Serializable
    @SerialName("fit")
    data class Fit(val value: DimensionHeightFitValue) : DimensionHeight()

    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : DimensionHeight()
}
