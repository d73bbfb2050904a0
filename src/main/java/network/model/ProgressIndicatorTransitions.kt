/*
 * Groups one optional ScrollableColumnStyle and three optional IndicatorStyles; missing fields
 * deserialize to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressIndicatorTransitions(
    val own: ScrollableColumnStyle? = null,
    val indicator: IndicatorStyles? = null,
    val activeIndicator: IndicatorStyles? = null,
    val seenIndicator: IndicatorStyles? = null
)
