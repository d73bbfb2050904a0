/*
 * Holds a close button's styling as a list of state-scoped column style blocks.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CloseButtonElements")
data class CloseButtonElements(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>,
)
