/*
 * Serializable overlay model holding generic children and a backdrop-close flag.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayModel<out Children, Predicates>(
    val allowBackdropToClose: Boolean,
    val styles: Styles<OverlayElements, IndicatorStyleSet<OverlayTransitions, Predicates>>? = null,
    val children: List<Children>,
)
