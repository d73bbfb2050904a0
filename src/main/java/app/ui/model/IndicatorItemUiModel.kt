package app.ui.model

import o0.b_2

/**
 * Unlike ImageUiModel, every field must be passed; none has a default.
 */
data class IndicatorItemUiModel(
    override val properties: List<IconProperty<TransitionProperty>>?,
    val contentAlignments: List<IconProperty<b_2>>,
    val basicTextUiModel: BasicTextUiModel,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StyleUiModel
