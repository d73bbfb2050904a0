/*
 * Converts layout text-component properties into Compose UI models. Small mapping functions turn
 * layout enums into Compose font, alignment, decoration and transform values. createSpanStyle
 * combines them into one TextStylingUiModel, and mapStyledSpans applies that to each interaction
 * state. toUiModel then builds the whole component from breakpoints, text styles, link styles and
 * transition settings. When the first breakpoint's default state has a background image,
 * backgrounds are stripped and the model is offered to toToggleButtonUiModel, with a plain model
 * used when that yields null. Dark mode only affects colour resolution.
 */
package app.ui.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import java.util.Locale
import layout.model.BasicStateBlockModel
import layout.model.ComponentPropertiesModel
import layout.model.ContentMarker
import layout.model.Direction
import layout.model.ItemAlignment
import layout.model.ItemAnimation
import layout.model.SizeMode
import layout.model.TextStylingPropertiesModel
import layout.model.TextTransform
import layout.model.TransitionModel
import layout.model.resolveColor
import content.TextContent

/**
 * Start, null and any other direction give no shift; Center lowers the text as subscript and End
 * raises it as superscript.
 */
fun mapBaselineTextAlign(baselineTextAlign: Direction?) = when (baselineTextAlign) {
    Direction.Start -> BaselineShift.None
    Direction.Center -> BaselineShift.Subscript
    Direction.End -> BaselineShift.Superscript
    else -> BaselineShift.None
}

/**
 * A null alignment stays null, so the font style is left unset rather than forced to Normal.
 */
fun mapFontStyle(fontStyle: ItemAlignment?) = when (fontStyle) {
    ItemAlignment.ItemAlignmentA -> FontStyle.Italic
    ItemAlignment.ItemAlignmentB -> FontStyle.Normal
    null -> null
}

/**
 * The nine ItemAnimation values map in order to W100 through W900, so ItemAnimationE gives W500;
 * null leaves the weight unset.
 */
fun mapFontWeight(fontWeight: ItemAnimation?): FontWeight? = when (fontWeight) {
    ItemAnimation.ItemAnimationA -> FontWeight.W100
    ItemAnimation.ItemAnimationB -> FontWeight.W200
    ItemAnimation.ItemAnimationC -> FontWeight.W300
    ItemAnimation.ItemAnimationD -> FontWeight.W400
    ItemAnimation.ItemAnimationE -> FontWeight.W500
    ItemAnimation.ItemAnimationF -> FontWeight.W600
    ItemAnimation.ItemAnimationG -> FontWeight.W700
    ItemAnimation.ItemAnimationH -> FontWeight.W800
    ItemAnimation.ItemAnimationI -> FontWeight.W900
    null -> null
}

/**
 * The parameter is non-nullable and the when is exhaustive, so every SizeMode yields an alignment,
 * and a new SizeMode constant must be mapped here before this compiles.
 */
fun mapHorizontalTextAlign(horizontalTextAlign: SizeMode) = when (horizontalTextAlign) {
    SizeMode.Wrap -> TextAlign.Center
    SizeMode.Fill -> TextAlign.End
    SizeMode.Fixed -> TextAlign.Justify
    SizeMode.Weight -> TextAlign.Left
    SizeMode.Percent -> TextAlign.Right
    SizeMode.Auto -> TextAlign.Start
}

/**
 * FirstContent explicitly clears decoration with None, while null leaves decoration unset.
 */
fun mapTextDecoration(textDecoration: ContentMarker?) = when (textDecoration) {
    ContentMarker.SecondContent -> TextDecoration.LineThrough
    ContentMarker.ThirdContent -> TextDecoration.Underline
    ContentMarker.FirstContent -> TextDecoration.None
    null -> null
}

/**
 * The parameter is the imported layout.model.TextTransform, which shadows this package's own
 * TextTransform, so the results are written fully qualified. Null maps to None, the same as
 * TextTransformFour.
 */
fun mapTextTransform(textTransform: TextTransform?) = when (textTransform) {
    TextTransform.TextTransformOne -> app.ui.model.TextTransform.Capitalize
    TextTransform.TextTransformThree -> app.ui.model.TextTransform.Lowercase
    TextTransform.TextTransformFour -> app.ui.model.TextTransform.None
    TextTransform.TextTransformTwo -> app.ui.model.TextTransform.UpperCase
    null -> app.ui.model.TextTransform.None
}

/**
 * A null transform skips all processing. With a transform, spans are wrapped unchanged, markdown
 * is transformed as a plain string with null markdown treated as empty, and Default content yields
 * EmptyText.
 */
fun mapAnnotatedText(text: TextContent, textTransform: TextTransform?): TextSource {
    val nonNullTransform = textTransform ?: return text.toElementWrapper()
    return when (text) {
        is TextContent.Span -> text.toElementWrapper()
        is TextContent.Markdown -> TextSource.Value(applyTextTransform(text.markdown ?: "", nonNullTransform))
        is TextContent.Default -> TextSource.EmptyText
    }
}

/**
 * lowercase and uppercase use the invariant locale, while capitalisation uses the default locale.
 * Example: with TextTransformOne, "hello  world" splits into "hello", "" and "world", so the
 * double space survives and the result is "Hello  World".
 */
fun applyTextTransform(text: String, textTransform: TextTransform?): String {
    return when (textTransform) {
        // Capitalizes the first letter of every space-separated word
        TextTransform.TextTransformOne -> text.split(" ").joinToString(" ") {
            it.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            }
        }
        TextTransform.TextTransformThree -> text.lowercase()
        TextTransform.TextTransformTwo -> text.uppercase()
        TextTransform.TextTransformFour, null -> text
    }
}

/**
 * Absent size and spacing values use the TextUnit.Unspecified fallback. A missing line limit becomes
 * Int.MAX_VALUE, which removes the limit.
 */
private fun createSpanStyle(
    props: TextStylingPropertiesModel,
    content: TextContent,
    isDarkModeEnabled: Boolean,
) = TextStylingUiModel(
    text = mapAnnotatedText(content, props.textTransform),
    textColor = props.textColor?.resolveColor(isDarkModeEnabled)?.toColor()
        ?: Color.Unspecified,
    fontSize = props.fontSize?.let { it.sp } ?: TextUnit.Unspecified,
    fontFamily = props.fontFamily,
    fontWeight = mapFontWeight(props.fontWeight),
    lineHeight = props.lineHeight?.let { it.sp } ?: TextUnit.Unspecified,
    textAlign = mapHorizontalTextAlign(props.horizontalTextAlign),
    baselineShift = mapBaselineTextAlign(props.baselineTextAlign),
    fontStyle = mapFontStyle(props.fontStyle),
    letterSpacing = props.letterSpacing?.let { it.sp } ?: TextUnit.Unspecified,
    textDecoration = mapTextDecoration(props.textDecoration),
    textTransform = mapTextTransform(props.textTransform),
    maxLines = props.lineLimit ?: Int.MAX_VALUE
)

/**
 * The default state is required, and a null default throws NullPointerException through !!. Each
 * other state is styled only when present and otherwise stays null.
 */
fun mapStyledSpans(
    text: TextContent,
    styles: BasicStateBlockModel<TextStylingPropertiesModel>,
    isDarkModeEnabled: Boolean,
) = BasicStateBlockUiModel(
    default = createSpanStyle(styles.default!!, text, isDarkModeEnabled),
    pressed = styles.pressed?.let { createSpanStyle(it, text, isDarkModeEnabled) },
    hovered = styles.hovered?.let { createSpanStyle(it, text, isDarkModeEnabled) },
    focussed = styles.focussed?.let { createSpanStyle(it, text, isDarkModeEnabled) },
    disabled = styles.disabled?.let { createSpanStyle(it, text, isDarkModeEnabled) },
)


/**
 * Returns a BasicTextUiModel for TextComponentModel and a RichTextUiModel for every other
 * component type. When there is a background image and toToggleButtonUiModel returns a result,
 * that toggle-button form is returned instead.
 */
fun ComponentPropertiesModel.toUiModel(isDarkModeEnabled: Boolean): ToggleButtonChild {
    val breakpoints = this.properties
    // Only the first breakpoint's default state is inspected, so a background image set on any
    // other state or breakpoint does not trigger the stripping.
    val hasBackgroundImage =
        breakpoints?.firstOrNull()?.default?.background?.backgroundImage != null
    // With a background image the background is removed from every state of every breakpoint
    val customBackgroundBreakpoints = if (hasBackgroundImage)
        // Null breakpoints leave customBackgroundBreakpoints null; otherwise every breakpoint
        // becomes one property block, keeping the list size.
        breakpoints?.map { breakpoint ->
            breakpoint.copy(
                default = breakpoint.default?.copy(background = null),
                pressed = breakpoint.pressed?.copy(background = null),
                hovered = breakpoint.hovered?.copy(background = null),
                focussed = breakpoint.focussed?.copy(background = null),
                disabled = breakpoint.disabled?.copy(background = null)
            ).toPropertyBlock(null)
        }
    else
        breakpoints?.map { breakpoint ->
            breakpoint.toPropertyBlock(null)
        }
    // An empty style list falls back to one default-only block with unset sizes, Start alignment
    // and no line limit. Passing TextTransformFour rather than null sends markdown through
    // applyTextTransform unchanged and turns Default content into EmptyText.
    val textStyles = this.takeIf { style.isNotEmpty() }
        ?.style?.map { mapStyledSpans(text, it, isDarkModeEnabled) }
        ?: listOf(
            BasicStateBlockUiModel(
                TextStylingUiModel(
                    mapAnnotatedText(text, TextTransform.TextTransformFour),
                    textColor = Color.Unspecified,
                    fontSize = TextUnit.Unspecified,
                    lineHeight = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    letterSpacing = TextUnit.Unspecified,
                    maxLines = Int.MAX_VALUE
                )
            )
        )

    // With a safe cast, transition properties that are not a TransitionModel leave style and
    // predicates null and the duration 0.
    val transitionProperties = this.transitionProperties as? TransitionModel
    val transitionStyle = transitionProperties?.style?.let {
        toTransitionProperty(it.property, it.containerProperty, it.textProperty)
    }
    val transitionPredicates = transitionProperties?.predicates?.map {
        it.toPredicate()
    }
    val transitionDuration = transitionProperties?.duration ?: 0
    val containerBackgroundProperties = breakpoints?.firstOrNull()?.default?.background
    when (this) {
        is ComponentPropertiesModel.TextComponentModel -> {
            // Repeats the hasBackgroundImage test on the same background, so it is true exactly
            // when backgrounds were stripped.
            if (containerBackgroundProperties?.backgroundImage != null) {
                val basicTextUiModel = BasicTextUiModel(
                    customBackgroundBreakpoints,
                    textStyles,
                    transitionStyle,
                    transitionPredicates,
                    transitionDuration
                )
                // The !! holds because an image found on the first breakpoint means breakpoints,
                // and so customBackgroundBreakpoints, is non-null and non-empty. The initial state
                // is that breakpoint's stripped default.
                val initialTransitionProperty =
                    customBackgroundBreakpoints!![0].default
                // The original background is passed separately, so the toggle-button model still
                // receives the image. If conversion returns null, an equivalent plain model is
                // built instead.
                return basicTextUiModel.toToggleButtonUiModel(
                    initialTransitionProperty,
                    containerBackgroundProperties,
                    transitionStyle,
                    transitionPredicates,
                    transitionDuration,
                    isDarkModeEnabled
                ) ?: BasicTextUiModel(
                    customBackgroundBreakpoints,
                    textStyles,
                    transitionStyle,
                    transitionPredicates,
                    transitionDuration
                )
            }
            return BasicTextUiModel(
                customBackgroundBreakpoints,
                textStyles,
                transitionStyle,
                transitionPredicates,
                transitionDuration
            )
        }

        else -> {
            // Link styles come only from a LinkedTextComponentModel with a non-empty linkStyle
            // list. Every other case uses the same default-only block as textStyles.
            val linkStyles = if (this is ComponentPropertiesModel.LinkedTextComponentModel && linkStyle.isNotEmpty())
                linkStyle.map { mapStyledSpans(text, it, isDarkModeEnabled) }
            else
                listOf(
                    BasicStateBlockUiModel(
                        TextStylingUiModel(
                            mapAnnotatedText(text, TextTransform.TextTransformFour),
                            textColor = Color.Unspecified,
                            fontSize = TextUnit.Unspecified,
                            lineHeight = TextUnit.Unspecified,
                            textAlign = TextAlign.Start,
                            letterSpacing = TextUnit.Unspecified,
                            maxLines = Int.MAX_VALUE
                        )
                    )
                )
            if (containerBackgroundProperties?.backgroundImage != null) {
                // Mirrors the text-component path, additionally carrying link styles and the
                // converted link behaviour into the model and its fallback.
                val richTextUiModel = RichTextUiModel(
                    customBackgroundBreakpoints,
                    textStyles,
                    transitionStyle,
                    transitionPredicates,
                    transitionDuration,
                    linkStyles,
                    linkBehavior.toLinkBehaviorUiModel()
                )
                val initialTransitionProperty =
                    customBackgroundBreakpoints!![0].default
                return richTextUiModel.toToggleButtonUiModel(
                    initialTransitionProperty,
                    containerBackgroundProperties,
                    transitionStyle,
                    transitionPredicates,
                    transitionDuration,
                    isDarkModeEnabled
                ) ?: RichTextUiModel(
                    customBackgroundBreakpoints,
                    textStyles,
                    transitionStyle,
                    transitionPredicates,
                    transitionDuration,
                    linkStyles,
                    linkBehavior.toLinkBehaviorUiModel()
                )
            }
            // Without a background image, the rich text model is returned directly with property
            // blocks converted without stripping.
            return RichTextUiModel(
                customBackgroundBreakpoints,
                textStyles,
                transitionStyle,
                transitionPredicates,
                transitionDuration,
                linkStyles,
                linkBehavior.toLinkBehaviorUiModel()
            )
        }
    }
}
