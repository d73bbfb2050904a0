package app.ui.model

/**
 * Declares what a UI model exposes for transitions: predicates, property, duration, animation
 * blocks and per-state styles.
 */
interface TransitionUiModel {
    val transitionPredicates: List<TransitionPredicate>?
    val transitionProperty: TransitionProperty?
    val transitionDuration: Int
    val animations: List<BasicStateBlockUiModel<TextStylingUiModel>>
    val properties: List<BasicStateBlockUiModel<TransitionProperty>>?
}
