/*
 * Holds the resolved state of a progress indicator, built by toProgressIndicatorUiModel. It pairs
 * per-state style lists with one base indicator item and optional active and seen variants. It
 * also carries the start position, the accessibility flag and the transition settings.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

data class ProgressIndicatorUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val indicator: TextSource,
    val indicatorItem: IndicatorItemUiModel,
    val activeIndicatorItem: IndicatorItemUiModel?,
    val seenIndicatorItem: IndicatorItemUiModel?,
    val startPosition: Int,
    val accessibilityHidden: Boolean,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StyleUiModel
