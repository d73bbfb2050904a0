package app.ui.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.raltetia.core.ui.OpenTarget
import content.TextContent
import layout.model.BasicStateBlockModel
import layout.model.BorderPropertiesModel
import layout.model.ContainerPropertiesBlockState
import layout.model.ContainerPropertiesModel
import layout.model.ContainerPropertiesStateless
import layout.model.StatelessStylingBlock
import layout.model.GeneralPropertiesModel
import layout.model.NavigationTarget
import layout.model.OverflowType
import layout.model.Style
import layout.model.TextStylingPropertiesModel
import layout.model.ThemeColorModel

/** A "#RRGGBB" or "#AARRGGBB" color; anything else is null. */
fun String.toColor(): Color? {
    val hex = removePrefix("#")
    val argb = when (hex.length) {
        6 -> "FF$hex"
        8 -> hex
        else -> return null
    }
    return argb.toLongOrNull(16)?.let { Color(it) }
}

fun OverflowType?.toOverflow(): Overflow = when (this) {
    OverflowType.Visible -> Overflow.Visible
    OverflowType.Hidden -> Overflow.Hidden
    OverflowType.Scroll -> Overflow.Scroll
    OverflowType.Auto, null -> Overflow.Auto
}

fun ThemeColorModel.toThemeColorUiModel(): ThemeColorUiModel = ThemeColorUiModel(light = light, dark = dark)

/** One state's general and container styles as the modifier properties the components apply. */
fun toTransitionProperty(
    transitionProperty: GeneralPropertiesModel?,
    containerProperty: ContainerPropertiesModel?,
    textProperty: TextStylingPropertiesModel? = null,
    borderModel: BorderPropertiesModel? = containerProperty?.borderPropertiesModel,
): TransitionProperty {
    val dimension = transitionProperty?.dimension
    val padding = transitionProperty?.spacing?.padding
    val margin = transitionProperty?.spacing?.margin
    val border = borderModel
    val shadow = containerProperty?.shadow
    return TransitionProperty(
        rotateZ = dimension?.rotateZ ?: 0f,
        paddingStart = padding?.start?.dp,
        paddingTop = padding?.top?.dp,
        paddingEnd = padding?.end?.dp,
        paddingBottom = padding?.bottom?.dp,
        marginStart = margin?.start?.dp,
        marginTop = margin?.top?.dp,
        marginEnd = margin?.end?.dp,
        marginBottom = margin?.bottom?.dp,
        width = dimension?.fixWidth?.let { Dimension.Fixed(it.toFloat()) }
            ?: dimension?.percentageWidth?.let { Dimension.Weighted(it) },
        height = dimension?.fixHeight?.let { Dimension.Fixed(it.toFloat()) }
            ?: dimension?.percentageHeight?.let { Dimension.Weighted(it) },
        minWidth = dimension?.minWidth?.dp,
        maxWidth = dimension?.maxWidth?.dp,
        minHeight = dimension?.minHeight?.dp,
        maxHeight = dimension?.maxHeight?.dp,
        backgroundColor = transitionProperty?.background?.backgroundColor?.toThemeColorUiModel(),
        border = border?.let {
            BorderUiModel(
                borderColor = it.borderColor.toThemeColorUiModel(),
                borderRadius = it.borderRadius.dp,
                borderWidth = it.borderWidth,
                borderStyle = if (it.borderStyle == Style.Dashed) VisibilityState.Hidden else VisibilityState.Visible,
                useTopCornerRadius = it.useTopCornerRadius,
            )
        },
        shadow = shadow?.let {
            ShadowUiModel(
                color = it.color.toThemeColorUiModel(),
                blurRadius = (it.blurRadius ?: 0f).dp,
                spreadRadius = it.spreadRadius ?: 0f,
                offset = DpOffset(it.offset.x.dp, it.offset.y.dp),
            )
        },
        clip = containerProperty?.overflow == OverflowType.Hidden,
        weight = transitionProperty?.childPropertiesModel?.weight,
    )
}

fun GeneralPropertiesModel?.toTransitionProperty(containerProperty: ContainerPropertiesModel?, textProperty: TextStylingPropertiesModel? = null): TransitionProperty =
    toTransitionProperty(this, containerProperty, textProperty)

/** Each state of a style block with the same container styles; a missing default state is empty. */
fun BasicStateBlockModel<out GeneralPropertiesModel?>.toPropertyBlock(
    containerProperty: ContainerPropertiesModel?,
): BasicStateBlockUiModel<TransitionProperty> = BasicStateBlockUiModel(
    default = toTransitionProperty(default, containerProperty),
    pressed = pressed?.let { toTransitionProperty(it, containerProperty) },
    hovered = hovered?.let { toTransitionProperty(it, containerProperty) },
    focussed = focussed?.let { toTransitionProperty(it, containerProperty) },
    disabled = disabled?.let { toTransitionProperty(it, containerProperty) },
)

/** Each state of an element's style block with that state's border (a state without one uses the default border). */
fun BasicStateBlockModel<GeneralPropertiesModel>.toIconProperty(
    textProperty: TextStylingPropertiesModel?,
    borderModel: BasicStateBlockModel<BorderPropertiesModel>?,
): BasicStateBlockUiModel<TransitionProperty> {
    fun state(general: GeneralPropertiesModel?, border: BorderPropertiesModel?) =
        toTransitionProperty(general, null, textProperty, border ?: borderModel?.default)
    return BasicStateBlockUiModel(
        default = state(default, borderModel?.default),
        pressed = pressed?.let { state(it, borderModel?.pressed) },
        hovered = hovered?.let { state(it, borderModel?.hovered) },
        focussed = focussed?.let { state(it, borderModel?.focussed) },
        disabled = disabled?.let { state(it, borderModel?.disabled) },
    )
}

fun BasicStateBlockModel<out GeneralPropertiesModel?>.toBasicStateBlockUiModel(
    containerProperty: ContainerPropertiesModel?,
): BasicStateBlockUiModel<TransitionProperty> = toPropertyBlock(containerProperty)

/** A container block's values for one state (0 default, then pressed, hovered, focussed, disabled); a missing state takes the default. */
private fun <T> BasicStateBlockModel<T>.at(state: Int): T? = when (state) {
    1 -> pressed
    2 -> hovered
    3 -> focussed
    4 -> disabled
    else -> null
} ?: default

private fun ContainerPropertiesBlockState.at(state: Int) = ContainerPropertiesModel(
    alignment = alignments.at(state),
    arrangement = arrangements.at(state),
    borderPropertiesModel = borderPropertiesModels?.at(state),
    shadow = shadows?.at(state),
    overflow = overflow?.at(state),
    gap = gaps?.at(state),
    blur = blurs?.at(state),
)

/** Each state of an item's style block with the same state of its container block. */
fun BasicStateBlockModel<GeneralPropertiesModel>.toItemUiModel(
    container: ContainerPropertiesBlockState?,
): BasicStateBlockUiModel<TransitionProperty> = BasicStateBlockUiModel(
    default = toTransitionProperty(default, container?.at(0)),
    pressed = pressed?.let { toTransitionProperty(it, container?.at(1)) },
    hovered = hovered?.let { toTransitionProperty(it, container?.at(2)) },
    focussed = focussed?.let { toTransitionProperty(it, container?.at(3)) },
    disabled = disabled?.let { toTransitionProperty(it, container?.at(4)) },
)

/** A text node's content as the text a component shows; markdown shows its source text. */
fun TextContent.toElementWrapper(): TextSource = when (this) {
    is TextContent.Span -> TextSource.Value(text)
    is TextContent.Markdown -> markdown?.let { TextSource.Value(it) } ?: TextSource.EmptyText
    TextContent.Default -> TextSource.EmptyText
}

/** Where a text's links open; no setting opens them in the SDK's own tab. */
fun NavigationTarget?.toLinkBehaviorUiModel(): OpenTarget = when (this) {
    NavigationTarget.Externally -> OpenTarget.Externally
    NavigationTarget.Passthrough -> OpenTarget.Passthrough
    NavigationTarget.Internally, null -> OpenTarget.Internally
}

/** A stateless container block as the container styles of its one state. */
fun ContainerPropertiesStateless.toContainerPropertiesModel() = ContainerPropertiesModel(
    alignment = alignments.value,
    arrangement = arrangements.value,
    borderPropertiesModel = borderPropertiesModels?.value,
    shadow = shadows?.value,
    overflow = overflow?.value,
    gap = gaps?.value,
    blur = blurs?.value,
)

/** A stateless style block with its container's styles, as the modifier properties of its one state. */
fun StatelessStylingBlock<GeneralPropertiesModel>.toChild(
    container: ContainerPropertiesStateless?,
): StatelessStyleUiModel<TransitionProperty> =
    StatelessStyleUiModel(toTransitionProperty(value, container?.toContainerPropertiesModel()))

/** A grouped layout's style block with the container block at the same index. */
fun toGroupedProperty(
    block: StatelessStylingBlock<GeneralPropertiesModel>,
    container: ContainerPropertiesStateless?,
): StatelessStyleUiModel<TransitionProperty> = block.toChild(container)

/** Each state of a style block with the same state of its container block, as a progress indicator's styles. */
fun BasicStateBlockModel<GeneralPropertiesModel>.toIconProperty(
    containerProperty: ContainerPropertiesBlockState?,
): BasicStateBlockUiModel<TransitionProperty> = toItemUiModel(containerProperty)
