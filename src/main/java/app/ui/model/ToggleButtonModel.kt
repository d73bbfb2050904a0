/*
 * Declares what a toggle button model exposes: its children, lists of horizontal arrangements,
 * vertical alignments and transition properties, plus nullable transition settings and a duration.
 */
package app.ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

interface ToggleButtonModel {
    val children: List<ToggleButtonChild>
    val transitionPredicates: List<TransitionPredicate>?
    val transitionProperty: TransitionProperty?
    val transitionDuration: Int
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>
    val properties: List<BasicStateBlockUiModel<TransitionProperty>>?
}
