/*
 * Maps a StyledComponentModel into an IconUiModel. When the default state of the first property
 * block has a background image, the model is wrapped through toToggleButtonUiModel. In that case
 * every state of every block loses its background before toIconProperty runs, and each block is
 * paired with the border model at its index. Text styling comes from the style spans. With no
 * spans, it falls back to one default block that shows the name with unspecified colour and sizes,
 * start alignment and no line limit. Transition data is read only when transitionProperties is a
 * TransitionModel.
 */
package app.ui.model

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import layout.model.StyledComponentModel
import layout.model.TextTransform
import layout.model.TransitionModel
import androidx.compose.ui.graphics.Color

fun StyledComponentModel.toIconUiModel(isDarkModeEnabled: Boolean): ToggleButtonChild {
  val backgroundImage =  properties?.firstOrNull()?.default?.background

  // A background image is handed to the toggle button, so it is stripped from every state.
  val icon = this.properties?.mapIndexed { index, stateBlock ->
    val block =    if (backgroundImage?.backgroundImage != null) {
        // States that are null stay null through the safe copy, so only states that exist are
        // changed.
        stateBlock.copy(
          default = stateBlock.default?.copy(
            background = null,
          ),
          pressed = stateBlock.pressed?.copy(
            background = null,
          ),
          hovered = stateBlock.hovered?.copy(
            background = null,
          ),
          focussed = stateBlock.focussed?.copy(
            background = null,
          ),
          disabled = stateBlock.disabled?.copy(
            background = null,
          ),
        )
      } else {
      stateBlock
    }
    // The border model is null when borderPropertiesModels is absent or shorter than properties.
    block.toIconProperty(null, borderModel = borderPropertiesModels?.getOrNull(index))
  }
  val style = if (style.isNotEmpty()) {
    style.map { block ->
      mapStyledSpans(name, block, isDarkModeEnabled)
    }
  } else {
    // This is the fallback used only when style is empty; the name is transformed with
    // TextTransformFour.
    listOf(
      BasicStateBlockUiModel(
        default = TextStylingUiModel(
          text = mapAnnotatedText(name, TextTransform.TextTransformFour),
          textColor = Color.Unspecified,
          fontSize = TextUnit.Unspecified,
          lineHeight = TextUnit.Unspecified,
          textAlign = TextAlign.Start,
          letterSpacing = TextUnit.Unspecified,
          maxLines = Int.MAX_VALUE,
        )
      )
    )
  }

  // Unlike the grouped mapper, this call also passes the text property of the transition style.
  val transitionProperty =
    (transitionProperties as? TransitionModel)?.style?.let { style ->
      toTransitionProperty(style.property, style.containerProperty, style.textProperty)
    }

  val transitionPredicates =
    (transitionProperties as? TransitionModel)?.predicates?.map { it.toPredicate() }
  // Zero when no TransitionModel or duration is present.
  val transitionDuration =
    (transitionProperties as? TransitionModel)?.duration ?: 0


 val iconUiModel  = IconUiModel(
            properties = icon,
            styling = style,
            accessibilityHidden = this.accessibilityHidden,
            transitionProperty = transitionProperty,
            transitionPredicates = transitionPredicates,
            transitionDuration = transitionDuration,
          )

  // A background image here means properties is non-empty, so icon has an element at index 0. If
  // the wrapper returns null, the plain icon model is kept.
  return if (properties != null && backgroundImage?.backgroundImage != null) {
    iconUiModel.toToggleButtonUiModel(
      modifierPropertiesUiModel = icon!![0].default,
      backgroundPropertiesModel = backgroundImage,
      transitionProperty = transitionProperty,
      transitionPredicates = transitionPredicates,
      transitionDuration = transitionDuration,
      isDarkModeEnabled = isDarkModeEnabled,
    ) ?: iconUiModel
  } else {
    iconUiModel
  }
}
