/*
 * Serializable wrapper with one optional ScrollableColumnStyle, which is null when the input omits
 * it.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StaticLinkTransitions")
data class StaticLinkTransitions(
    val own: ScrollableColumnStyle? = null
)
