package app.ui.model

import com.raltetia.core.ui.OpenTarget

/**
 * The overrides satisfy both interfaces at once, and responseOption may be null.
 */
data class ResponseButtonUiModel(
    override val properties: List<IconProperty<TransitionProperty>>?,
    override val horizontalArrangements: List<IconProperty<J.b_2.e_2>>,
    override val verticalAlignments: List<IconProperty<o0.b_2.c_2>>,
    override val children: List<ToggleButtonChild>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    val responseOption: ResponseOptionUiModel?,
    val openTarget: OpenTarget
) : StyleUiModel, ToggleButtonModel
