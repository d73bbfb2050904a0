package app.ui.model

/**
 * Per-state style lists are built from the model's container entries; the active and seen items
 * stay null when the source omits them.
 */
data class ProgressIndicatorUiModel(
    override val properties: List<IconProperty<TransitionProperty>>?,
    val horizontalArrangements: List<IconProperty<J.b_2.e_2>>,
    val verticalAlignments: List<IconProperty<o0.b_2.c_2>>,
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
