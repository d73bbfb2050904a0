package app.ui.model

/**
 * List entries follow container entries one per index; properties is null when the source row has
 * none.
 */
data class RowUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<J.b_2.e_2>>,
    val verticalAlignments: List<BasicStateBlockUiModel<o0.b_2.c_2>>,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<ToggleButtonChild>,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StyleUiModel
