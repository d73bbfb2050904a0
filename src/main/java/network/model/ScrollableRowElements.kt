/*
 * Serializable holder whose only field is a list of BasicStateStylingBlock entries typed with
 * ScrollableRowStyle, under a fixed serial name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ScrollableRowElements")
data class ScrollableRowElements(
    val own: List<BasicStateStylingBlock<ScrollableRowStyle>>
)
