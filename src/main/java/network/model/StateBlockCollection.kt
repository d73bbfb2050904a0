package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A progress indicator's style blocks: its own box, every indicator item, and the items already
 * seen and the active one when they differ from the rest.
 */
@Serializable
@SerialName("com.raltetia.network.model.StateBlockCollection")
data class StateBlockCollection(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>,
    val indicator: List<BasicStateStylingBlock<IndicatorStyles>>,
    val seen: List<BasicStateStylingBlock<IndicatorStyles>>? = null,
    val active: List<BasicStateStylingBlock<IndicatorStyles>>? = null,
)
