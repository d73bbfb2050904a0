/*
 * Serializable model that holds the state-keyed styling blocks for the bottom sheet's scrollable
 * column and for its wrapper.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BottomSheetElements")
data class BottomSheetElements(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>,
    val wrapper: List<BasicStateStylingBlock<BottomSheetWrapperStyles>>,
)
