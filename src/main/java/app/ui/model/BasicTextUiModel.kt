package app.ui.model

import androidx.compose.runtime.Stable

@Stable
data class BasicTextUiModel(
    override val properties: List<IconProperty<TransitionProperty>>?,
    val styling: List<IconProperty<TextStylingUiModel>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int
) : StyleUiModel, TransitionUiModel {
    /**
     * Returns the styling list itself, so animations and styling always hold the same entries.
     */
    override val animations: List<IconProperty<TextStylingUiModel>> get() = styling
}
