/*
 * Concrete toggle button model that fills every ToggleButtonModel field, also counts as a
 * StyleUiModel, and adds a customStateKey string. As a data class it compares and copies by all
 * eight fields.
 */
package app.ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class ToggleButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    override val children: List<ToggleButtonChild>,
    val customStateKey: String,
) : ToggleButtonModel, StyleUiModel
