/*
 * Holds a progress control's UI state: per-state property, arrangement and alignment blocks,
 * transition settings, an indicator direction and toggle button children, exposed through the
 * StyleUiModel and ToggleButtonModel interfaces.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

/**
 * As a data class, equality and copy cover all eight constructor values, including direction.
 */
internal data class ProgressControlUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    val direction: ProgressIndicatorType,
    override val children: List<ToggleButtonChild>
) : StyleUiModel, ToggleButtonModel
