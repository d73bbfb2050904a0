/*
 * Describes one indicator item: per-state styling and content alignment, its text model and
 * transition settings, all without defaults.
 */
package app.ui.model

import androidx.compose.ui.Alignment

data class IndicatorItemUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val contentAlignments: List<BasicStateBlockUiModel<Alignment>>,
    val basicTextUiModel: BasicTextUiModel,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StyleUiModel
