package app.ui.model

/**
 * Style model whose properties and transition fields are optional, while transitionDuration is
 * always a plain Int.
 */
data class ColumnUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val verticalArrangements: List<BasicStateBlockUiModel<J.b_2.m_2>>,
    val horizontalAlignments: List<BasicStateBlockUiModel<o0.b_2.b_3>>,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<ToggleButtonChild>,
    val transitionProperty: TransitionProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int
) : StyleUiModel
