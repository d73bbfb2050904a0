/*
 * Lists the width-fit modes; decoding matches the hyphenated serial names, and each constant
 * stores that same text in its private label.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionWidthFitValue")
enum class WidthFitValue(private val label: String) {
    @SerialName("wrap-content")
    WrapContent("wrap-content"),

    @SerialName("fit-width")
    FitWidth("fit-width")
}
