/*
 * Holds a column's per-state styles, per-container arrangements, alignments and overflow values,
 * children and transition settings as one immutable value that implements StyleUiModel.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

data class ColumnUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val verticalArrangements: List<BasicStateBlockUiModel<Arrangement.Vertical>>,
    val horizontalAlignments: List<BasicStateBlockUiModel<Alignment.Horizontal>>,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<ToggleButtonChild>,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StyleUiModel
