/*
 * Serializable row styling that requires a list of state styling blocks for scrollable columns.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.RowElements")
data class RowElements(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>,
)
