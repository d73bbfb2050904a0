package app.ui.model

/**
 * Every property overrides a member of StyleUiModel or ToggleButtonModel, so those two interfaces
 * fix this shape.
 */
data class CloseButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<J.b_2.e_2>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<o0.b_2.c_2>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    override val children: List<ToggleButtonChild>
) : StyleUiModel, ToggleButtonModel
