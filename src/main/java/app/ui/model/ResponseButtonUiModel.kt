/*
 * Style and content of a toggle-style response button. It fills the StyleUiModel and
 * ToggleButtonModel contracts with per-state properties, arrangements, alignments, children and
 * transition settings. It adds an optional ResponseOptionUiModel and an OpenTarget.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import com.raltetia.core.ui.OpenTarget

data class ResponseButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val children: List<ToggleButtonChild>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    val responseOption: ResponseOptionUiModel?,
    val openTarget: OpenTarget
) : StyleUiModel, ToggleButtonModel
