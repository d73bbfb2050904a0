package app.ui.model

/**
 * Carries an icon's per-state properties, its text styling blocks, an accessibility-hidden flag,
 * and transition style, predicates and duration as a StyleUiModel.
 */
data class IconUiModel(
  override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
  val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
  val accessibilityHidden: Boolean,
  val transitionProperty: TransitionProperty?,
  val transitionPredicates: List<TransitionPredicate>?,
  val transitionDuration: Int,
) : StyleUiModel
