/*
 * Two serializable height-fit modes, each read and written under its hyphenated SerialName instead
 * of the Kotlin constant name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionHeightFitValue")
enum class DimensionHeightFitValue(private val value: String) {
    @SerialName("wrap-content")
    WrapContent("wrap-content"),

    @SerialName("fit-height")
    FitHeight("fit-height")
}
