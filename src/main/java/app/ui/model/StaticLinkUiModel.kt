/*
 * Models a link element that holds per-state layout lists, transition settings, child elements, a
 * src string and an OpenTarget. Because it is both a StyleUiModel and a ToggleButtonModel, it can
 * sit among styled children and can also hold them.
 */
package app.ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import com.raltetia.core.ui.OpenTarget

/**
 * Children are ToggleButtonChild values, and every StyleUiModel is one, so links can nest other
 * styled elements.
 */
@Stable
data class StaticLinkUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,


    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    override val children: List<ToggleButtonChild>,
    val src: String,
    val openTarget: OpenTarget,
) : StyleUiModel, ToggleButtonModel
