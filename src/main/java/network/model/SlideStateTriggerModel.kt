/*
 * Serializable slide-trigger settings with optional styles, thumb, label and state value, tied to
 * a custom state key.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails without customStateKey, as it alone lacks a default.
 */
@Serializable
data class SlideStateTriggerModel<Predicates>(
    val styles: Styles<SlideStateTriggerElements, IndicatorStyleSet<SlideStateTriggerTransitions, Predicates>>? = null,

    val thumb: SlideStateTriggerThumb? = null,

    val label: SlideStateTriggerLabel? = null,

    val customStateKey: String,

    val customStateValue: Int? = null,
)
