/*
 * Serializable wrapper with one optional ScrollableColumnStyle, which is null when the input omits
 * it.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ProgressControlTransitions")
data class ProgressControlTransitions(
    val own: ScrollableColumnStyle? = null
)
