/*
 * Holds a row's resolved style: per-state property blocks, arrangement, alignment and overflow
 * lists, the mapped children, and the transition settings.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

/**
 * transitionDuration is 0 when the row had no transition model.
 */
data class RowUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<ToggleButtonChild>,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StyleUiModel
