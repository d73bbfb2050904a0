package app.ui.model

/**
 * As a data class, equality covers every field. direction is the only field not taken from the
 * implemented interfaces.
 */
internal data class ProgressControlUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<J.b_2.e_2>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<o0.b_2.c_2>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    val direction: ProgressIndicatorType,
    override val children: List<ToggleButtonChild>
) : StyleUiModel, ToggleButtonModel
