/*
 * Holds a rich text block's per-state styling, link styling and link target, together with the
 * transition settings that both implemented interfaces require.
 */
package app.ui.model

import com.raltetia.core.ui.OpenTarget

internal data class RichTextUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    override val transitionProperty: TransitionProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    val linkStyling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    val linkTarget: OpenTarget
) : StyleUiModel, TransitionUiModel {
    /**
     * Returns the same list as styling; linkStyling entries are not included.
     */
    override val animations: List<BasicStateBlockUiModel<TextStylingUiModel>>
        get() = styling
}
