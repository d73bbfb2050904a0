/*
 * Holds a text element's per-state styling together with its transition settings. It implements
 * both StyleUiModel and TransitionUiModel.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
data class BasicTextUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int
) : StyleUiModel, TransitionUiModel {
    /**
     * Reads straight through to styling, so animations and styling always give back the same list.
     */
    override val animations: List<BasicStateBlockUiModel<TextStylingUiModel>> get() = styling
}
