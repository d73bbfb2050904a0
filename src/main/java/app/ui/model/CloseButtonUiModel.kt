/*
 * Data holder for a close button: state-keyed style blocks for properties, horizontal arrangement
 * and vertical alignment, plus the transition property, predicates, duration and children that
 * StyleUiModel and ToggleButtonModel require.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

data class CloseButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    override val children: List<ToggleButtonChild>
) : StyleUiModel, ToggleButtonModel
