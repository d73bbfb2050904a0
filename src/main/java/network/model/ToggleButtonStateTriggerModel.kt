/*
 * Serializable toggle state trigger holding generically typed children and a required
 * customStateKey, with styles defaulting to null when omitted.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ToggleButtonStateTriggerModel<Children, Predicates>(
    val styles: Styles<ToggleButtonStateTriggerElements, IndicatorStyleSet<ToggleButtonStateTriggerTransitions, Predicates>>? = null,
    val children: List<Children>,
    val customStateKey: String,
)
